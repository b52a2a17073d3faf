/*
 * Click handler for the WAP branch of FirstRechargeDialog: it closes the dialog, then starts a
 * payment with 1004, the session's user id, 500 and an empty string.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class FirstRecharge500ClickListener implements View.OnClickListener {
	final FirstRechargeDialog owner;
	
	FirstRecharge500ClickListener(FirstRechargeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.close();
		owner.context.startPayment(1004, GameState.session.getUserId(), 500, "");
	}
}
