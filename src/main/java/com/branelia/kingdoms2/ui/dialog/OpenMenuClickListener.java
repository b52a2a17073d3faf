package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class OpenMenuClickListener implements View.OnClickListener {
	final BaseDialog owner;
	
	OpenMenuClickListener(BaseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Closes the dialog, then opens a new RechargeScreen.
		owner.close();
		new RechargeScreen().open();
	}
}
