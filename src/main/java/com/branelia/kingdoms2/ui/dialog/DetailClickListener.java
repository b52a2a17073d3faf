package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class DetailClickListener implements OnClickListener {
	final AccountPage owner;

	DetailClickListener(AccountPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Dismisses the page, then asks to take its account off the enemy list.
		owner.close();
		new PhoneBindTask(owner.account).bindDialog();
	}
}
