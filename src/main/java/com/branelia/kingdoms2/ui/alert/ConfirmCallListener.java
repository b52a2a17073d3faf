/*
 * The dialog closes before the CallBack runs, so it is already gone even if the callback throws.
 */
package com.branelia.kingdoms2.ui.alert;

import android.view.View;

import com.branelia.kingdoms2.thread.CallBack;

/**
 * Confirm button of CustomConfirmDialog: closes the dialog, then runs the callback.
 */
final class ConfirmCallListener implements View.OnClickListener {
	final CustomConfirmDialog dialog;
	private CallBack callback;

	ConfirmCallListener(CustomConfirmDialog dialog, CallBack callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		dialog.close();
		callback.onCall();
	}
}
