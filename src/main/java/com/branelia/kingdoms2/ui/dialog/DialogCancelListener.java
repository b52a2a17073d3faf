/*
 * Cancel listener that MessageDialog.showConfirm attaches to its dialog. When the dialog is
 * cancelled, it runs the callback's refresh only if the callback field holds one.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.DialogInterface;

import com.branelia.kingdoms2.background.Refreshable;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final MessageDialog dialog;
	final Refreshable callback;

	DialogCancelListener(MessageDialog dia) {
		this.dialog = dia;
		this.callback = null;
	}

	public final void onCancel(DialogInterface dia) {
		if (this.callback != null)
			this.callback.refresh();
	}
}
