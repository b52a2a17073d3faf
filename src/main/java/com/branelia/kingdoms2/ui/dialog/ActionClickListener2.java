package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {

	final ActionDialog dialog;

	ActionClickListener2(ActionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// All work is handed to ActionDialog's static performAction helper.
		ActionDialog.performAction(this.dialog);
	}
}
