package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.RecordEntry;

/**
 * One stored item and its action; after a confirm the item is used for the player and the
 * dialog closes once that has succeeded.
 */
public final class ActionDialog extends CustomDialog {
	RecordEntry entry;

	public ActionDialog(RecordEntry entry) {
		super(entry.getInfo().getName(), 0);
		this.entry = entry;
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, entry.getInfo().getDescription());
		addButton(0, entry.getInfo().describeMode(), new ActionClickListener2(this));
		addButton(2, "关闭", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom);
	}

	static void performAction(ActionDialog dialog) {
		String mode = dialog.entry.getInfo().describeMode();
		new MessageDialog(mode).showConfirm("确定" + mode + dialog.entry.getInfo().getName() + "吗？",
				new ActionCallback(dialog, GameState.session.getUserId()));
	}
}
