package com.branelia.kingdoms2.ui.dialog;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final BaseDialog dialog;

	DialogDismissListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Clears the showing flag and closes the castle's popup menu if it is still open; the
		// screen under the dialog stays.
		this.dialog.showing = false;

		this.dialog.context.closeMenu();

		this.dialog.onDismissed();
	}
}
