/*
 * Click handler for the confirm button that MessageDialog.showConfirm installs. It runs the
 * optional callback's refresh first and only then closes the dialog.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.background.Refreshable;

final class CancelClickListener implements View.OnClickListener {
	final MessageDialog dialog;
	final Refreshable callback;

	CancelClickListener(MessageDialog dialog, Refreshable callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	public final void onClick(View v) {
		if (this.callback != null)
			this.callback.refresh();
		this.dialog.close();
	}
}
