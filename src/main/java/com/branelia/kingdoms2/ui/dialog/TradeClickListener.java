/*
 * Click handler for RechargeOptionsDialog: it closes the dialog and opens the recharge view with a
 * snapshot of the current session.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class TradeClickListener implements View.OnClickListener {
	final RechargeOptionsDialog owner;

	TradeClickListener(RechargeOptionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.close();
		owner.context.openRecharge(GameState.session.toSnapshot());
	}
}
