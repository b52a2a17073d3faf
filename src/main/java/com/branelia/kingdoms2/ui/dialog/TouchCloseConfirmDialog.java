/*
 * Shows a confirmation with a title, bold text with images and a single button bound to the
 * caller's listener.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class TouchCloseConfirmDialog extends CustomDialog {
	public TouchCloseConfirmDialog() {
		super(0, true);
	}

	/**
	 * Takes the place of bindDialog here: the message, title and listener all arrive in this one
	 * call.
	 */
	public final void showConfirm(String msg, String title,
			View.OnClickListener clickListener) {
		setTitle(title);
		View contentText = contentView.findViewById(R.id.content);
		ViewUtils.setBoldTextWithImages(contentText, msg);

		addButton(2, "", clickListener);
		super.bindDialog();
		ViewUtils.hideChild(dialogView, R.id.closeDesc);
	}

	protected final View createContent() {
		return context.inflate(R.layout.touch_close_confirm);
	}
}
