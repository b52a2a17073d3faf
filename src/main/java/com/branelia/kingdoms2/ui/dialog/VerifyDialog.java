/*
 * Keeps one TextView for the wait text and hands it to showContent again on every setMessage,
 * changing only its text.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.widget.TextView;

/**
 * Wait message shown while a verify request runs.
 */
public final class VerifyDialog extends BaseDialog {
	private TextView messageView = new TextView(context.getContext());

	public final void setMessage(String msg) {
		messageView.setText(msg);
		showContent(messageView);
	}
}
