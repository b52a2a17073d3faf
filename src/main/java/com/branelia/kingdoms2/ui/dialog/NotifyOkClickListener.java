/*
 * OK-button handler for NotifyDialog. When the dialog's callback is null, a click leaves the
 * dialog open and does nothing.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class NotifyOkClickListener implements View.OnClickListener {
	final NotifyDialog dialog;

	NotifyOkClickListener(NotifyDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		if (this.dialog.callback != null) {
			this.dialog.cancel();
			this.dialog.callback.refresh();
		}
	}
}
