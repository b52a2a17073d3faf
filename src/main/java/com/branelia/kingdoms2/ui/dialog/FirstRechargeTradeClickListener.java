/*
 * Click handler for the non-unipay, non-WAP branch of FirstRechargeDialog: it closes the dialog,
 * then opens the recharge view with a snapshot of the current session.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class FirstRechargeTradeClickListener implements View.OnClickListener {
	final FirstRechargeDialog owner;

	FirstRechargeTradeClickListener(FirstRechargeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.close();
		owner.context.openRecharge(GameState.session.toSnapshot());
	}
}
