/*
 * Click handler for the confirm button that MessageDialog.showConfirmWithTip installs. It cancels
 * the dialog first, then runs the optional callback's refresh, which is the reverse of
 * CancelClickListener's order.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.background.Refreshable;

final class ConfirmClickListener2 implements View.OnClickListener {
	final MessageDialog dialog;
	final Refreshable callback;

	ConfirmClickListener2(MessageDialog dialog, Refreshable callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	public final void onClick(View v) {
		this.dialog.cancel();
		if (this.callback != null)
			this.callback.refresh();
	}
}
