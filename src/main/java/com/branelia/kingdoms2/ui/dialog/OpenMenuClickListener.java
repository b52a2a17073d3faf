package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

final class OpenMenuClickListener implements View.OnClickListener {
	final AllyDialog owner;
	
	OpenMenuClickListener(AllyDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Closes the ally dialog, then opens a new RechargeScreen.
		owner.close();
		new RechargeScreen().open();
	}
}
