package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.invoker.ActionInvoker;

final class ActionConfirmClickListener implements View.OnClickListener {
	final ActionConfirmDialog dialog;

	ActionConfirmClickListener(ActionConfirmDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Cancels the dialog first, then starts an ActionInvoker on the dialog's target.
	 */
	public final void onClick(View v) {
		this.dialog.cancel();
		new ActionInvoker(this.dialog.target).start();
	}
}
