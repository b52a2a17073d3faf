package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class SubmitClickListener implements OnClickListener {
	final AccountPage owner;

	SubmitClickListener(AccountPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The page is dismissed before submitting its account to the parent dialog.
		owner.dismiss();
		owner.dialog.submit(owner.account);
	}
}
