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
		// The page is dismissed before the chat with its account opens.
		owner.close();
		owner.context.startChat(owner.account);
	}
}
