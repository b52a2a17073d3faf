/*
 * Reusable confirm or cancel message box. The constructors create the buttons and find the message
 * view. Each show method fills the text, replaces the click listeners on both buttons and the
 * dialog's cancel listener with its own set, and binds the dialog last. showConfirm refreshes
 * before closing, whereas showConfirmWithTip cancels before refreshing.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class MessageDialog extends CustomDialog {
	protected View confirmButton;
	protected View cancelButton;
	protected TextView messageView;

	public MessageDialog() {
		super(1);
		// The confirm button starts with no listener; it gets one only when a show method runs.
		this.confirmButton = addButton(1, "确    认", null);
		this.cancelButton = addButton(2, "取    消", closeListener);
		// contentView must already exist at this point, because the superclass builds it from
		// createContent's alert_confirm layout.
		this.messageView = ((TextView) contentView.findViewById(R.id.msg));
	}

	public MessageDialog(String title) {
		super(title, 0);
		this.confirmButton = addButton(1, "确    认", null);
		this.cancelButton = addButton(2, "取    消", closeListener);
		this.messageView = ((TextView) contentView.findViewById(R.id.msg));
	}

	private void showMessage(String content, String tip) {
		ViewUtils.setPlainHtmlText(this.messageView, content);
		// A null or empty tip hides the msgTip view, so the layout shows only the main message.
		if ((tip == null) || ("".equals(tip))) {
			ViewUtils.hide(this.contentView.findViewById(R.id.msgTip));
		} else {
			ViewUtils.setPlainHtmlText(this.contentView.findViewById(R.id.msgTip), tip);
			ViewUtils.show(this.contentView.findViewById(R.id.msgTip));
		}
	}

	public final void showConfirm(String content, final Refreshable callback) {
		showMessage(content, null);
		// Overwrites the listeners set in the constructor, including closeListener on the cancel
		// button.
		this.confirmButton.setOnClickListener(new CancelClickListener(this, callback));
		this.cancelButton.setOnClickListener(new DialogDismissClickListener(this));
		this.dialog.setOnCancelListener(new DialogCancelListener(this));
		super.bindDialog();
	}

	public final void showConfirmWithTip(String content, String tip,
			final Refreshable callback) {
		showMessage(content, tip);
		this.confirmButton.setOnClickListener(new ConfirmClickListener2(this, callback));
		this.cancelButton.setOnClickListener(new DialogCloseClickListener(this));
		this.dialog.setOnCancelListener(new DialogCancelCallbackListener(this));
		// Wiring comes before bindDialog so the handlers are in place when the dialog is bound.
		super.bindDialog();
	}

	@Override
	protected final View createContent() {
		return this.context.inflate(R.layout.alert_confirm);
	}

	public final View getConfirmButton() {
		return this.confirmButton;
	}
}
