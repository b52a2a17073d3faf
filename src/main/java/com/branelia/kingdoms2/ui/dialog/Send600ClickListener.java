/*
 * Click handler for RechargeOptionsDialog: it closes the dialog, then starts a payment with 1002,
 * the session's user id, 600 and an empty string.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class Send600ClickListener implements View.OnClickListener {
	final RechargeOptionsDialog owner;
	
	Send600ClickListener(RechargeOptionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.close();
		owner.context.startPayment(1002, GameState.session.getUserId(), 600, "");
	}
}
