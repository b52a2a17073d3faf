/*
 * Cancel-button handler for MessageDialog.showConfirm; a click just cancels the dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
	final MessageDialog dialog;

	DialogDismissClickListener(MessageDialog dia) {
		this.dialog = dia;
	}

	public final void onClick(View v) {
		this.dialog.cancel();
	}
}
