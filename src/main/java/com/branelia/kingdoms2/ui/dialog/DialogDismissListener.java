package com.branelia.kingdoms2.ui.dialog;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final BaseDialog dialog;

	DialogDismissListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Clears the showing flag. The screen under the dialog stays: the host's current screen is
		// not a popup of the dialog (the castle, or a screen a dialog opens as it closes).
		this.dialog.showing = false;
		this.dialog.onDismissed();
	}
}
