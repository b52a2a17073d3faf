/*
 * Click handler for a BaseDialog that plays the dialog's open sound and then cancels it.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final BaseDialog dialog;

	DismissClickListener(BaseDialog dia) {
		this.dialog = dia;
	}

	public final void onClick(View v) {
		this.dialog.playOpenSound();
		this.dialog.cancel();
	}
}
