/*
 * Cancel-button handler for MessageDialog.showConfirmWithTip; a click just cancels the dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {
	final MessageDialog dialog;

	DialogCloseClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		this.dialog.cancel();
	}
}
