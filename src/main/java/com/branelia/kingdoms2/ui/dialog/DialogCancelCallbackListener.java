/*
 * Cancel listener that MessageDialog.showConfirmWithTip attaches to its dialog. When the dialog is
 * cancelled, it runs the callback's refresh only if the callback field holds one.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.content.DialogInterface;

import com.branelia.kingdoms2.background.Refreshable;

final class DialogCancelCallbackListener implements DialogInterface.OnCancelListener {
	final MessageDialog dialog;
	final Refreshable callback;

	DialogCancelCallbackListener(MessageDialog dia) {
		this.dialog = dia;
		this.callback = null;
	}

	public final void onCancel(DialogInterface dia) {
		if (this.callback != null)
			this.callback.refresh();
	}
}
