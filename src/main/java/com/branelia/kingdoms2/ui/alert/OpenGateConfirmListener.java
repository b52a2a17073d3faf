/*
 * Closes the gate dialog, then asks the dialog's context to open the battle at the gateEntry the
 * dialog holds.
 */
package com.branelia.kingdoms2.ui.alert;

import android.view.View;

final class OpenGateConfirmListener implements View.OnClickListener {
	final OpenGateDialog dialog;

	OpenGateConfirmListener(OpenGateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.close();
		dialog.context.openBattle(dialog.gateEntry);
	}
}
