/*
 * Shows a confirm naming the player in the theme colour, with a confirm button whose listener gets
 * this dialog and a cancel button.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;

/**
 * Confirms taking a player off the enemy list; DeleteBlackListTask closes it on success.
 */
public final class PhoneBindTask extends CustomDialog {
	ArmyRecord entry;

	public PhoneBindTask(ArmyRecord entry) {
		super("移出仇人录", 0);
		this.entry = entry;
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, "你确定将<font color='"
				+ context.getColorString(R.color.k7_color5) + "'>" + entry.getLabel()
				+ "</font>移出仇人录吗？");
		// The confirm listener gets the whole dialog, so it can read the entry and close the
		// dialog after the delete.
		addButton(0, "确定", new DeleteBlackListClickListener(this));
		addButton(1, "取消", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom);
	}
}
