/*
 * Notice dialog with a close button and, optionally, an OK button that runs a callback. The
 * message is kept in a field and written into the layout at bind time instead of in the
 * constructor.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class NotifyDialog extends CustomDialog {
	private String message;
	Refreshable callback;

	public NotifyDialog(String ok, String msg, Refreshable callback) {
		super("通知", 0);
		this.message = msg;
		this.callback = callback;
		// A null or whitespace-only label skips the OK button, which leaves only "关闭".
		if (ok != null && ok.trim().length() != 0)
			addButton(0, ok, new NotifyOkClickListener(this));
		addButton(1, "关闭", closeListener);
	}

	@Override
	public final void bindDialog() {
		// The message is set just before binding, so it goes into the content view that
		// createContent inflated.
		ViewUtils.setChildHtml(this.contentView, R.id.desc, message);
		super.bindDialog();
	}

	@Override
	protected final View createContent() {
		return this.context.inflate(R.layout.alert_notify, this.dialogView);
	}
}
