package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class ViewPollRunnable implements Runnable {
	final BaseDialog popup;

	private View view;

	public ViewPollRunnable(BaseDialog popup, View view) {
		this.popup = popup;
		this.view = view;
	}

	// Keeps rescheduling itself on the view while the dialog is showing.
	@Override
	public final void run() {
		// Once the dialog is no longer showing, nothing is posted again, which ends the delayed
		// chain.
		if(!this.popup.isShowing()) {
			BaseDialog.dismissStale(this.popup);
		} else {
			this.popup.refreshContent();
			this.view.postDelayed(this.popup.autoDismissTask,
					this.popup.autoDismissDelay);
		}
	}
}
