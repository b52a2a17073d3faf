/*
 * Dialog for choosing a new nickname: the confirm button hands validation, the payment check and
 * the server call to NameConfirmClickListener, while bindDialog fills in the current title and the
 * cost text just before showing.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class NameEditDialog extends CustomDialog {

	EditText nameInput;

	public NameEditDialog() {
		super("修改昵称", 0);

		nameInput = (EditText) contentView.findViewById(R.id.newName);

		addButton(0, "确定", new NameConfirmClickListener(this));
		addButton(1, "放弃", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_edit_name);
	}

	@Override
	public void bindDialog() {
		ViewUtils.setChildText(contentView, R.id.name, (Object)GameState.session.getTitle());
		// The cost comes from the same dictionary entry NameConfirmClickListener compares against
		// the player's currency.
		ViewUtils.setChildTextWithImages(
				contentView,
				R.id.cost,
				"修改昵称需要花费#rmb#"
						+ CacheManager.dictCache.getName(1404, 1));
		super.bindDialog();
	}
}
