/*
 * Click handler for the unipay branch of FirstRechargeDialog: it closes the dialog, then starts a
 * payment with 1002, the session's user id, 400 and an empty string.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class FirstRecharge400ClickListener implements View.OnClickListener {
	final FirstRechargeDialog owner;
	
	FirstRecharge400ClickListener(FirstRechargeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.close();
		owner.context.startPayment(1002, GameState.session.getUserId(), 400, "");
	}
}
