/*
 * Dialog where the user types a player ID to invite into the given family. The confirm button
 * validates the text and starts QueryPlayerTask2, which takes over from there.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.Squad;

public final class InviteByIdDialog extends CustomDialog implements
		View.OnClickListener {
	Squad family;

	public InviteByIdDialog(Squad family) {
		super("邀请加入家族", 0);
		this.family = family;
		super.addButton(0, "确定", this);
		super.addButton(1, "取消", super.closeListener);
	}

	public void bindDialog() {
		super.bindDialog();
	}

	protected View createContent() {
		return context.inflate(R.layout.alert_invite_user);
	}

	public void onClick(View v) {
		String str = ViewUtils.getChildText(contentView, R.id.userID);
		if (str == null || str.trim().length() == 0) {
			context.showToast("请输入正确的ID");
			return;
		}
		// Any non-digit character rejects the input, including spaces at the ends or inside: " 42"
		// passes the blank check above but fails here.
		boolean hasNotNum = false;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (!Character.isDigit(c)) {
				hasNotNum = true;
				break;
			}
		}
		if (!hasNotNum) {
			Integer id;
			// Text made only of digits can still be too large for an int, for example
			// "99999999999", so a parse failure gets the same toast.
			try {
				id = Integer.valueOf(str);
			} catch (NumberFormatException e) {
				context.showToast("请输入正确的ID");
				return;
			}
			// Ids that ArmyRecord.isSpecialId flags are refused before any lookup starts.
			if (ArmyRecord.isSpecialId(id)) {
				context.showToast("你不能邀请NPC");
				return;
			}
			QueryPlayerTask2 task = new QueryPlayerTask2(this, id);
			task.start();
		} else {
			context.showToast("请输入正确的ID");
			return;
		}
	}
}
