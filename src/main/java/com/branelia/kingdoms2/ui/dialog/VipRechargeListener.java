/*
 * Closes the recharge alert, then starts payment code 1002 for the session user with the alert's
 * price. The other payment listeners use 1004.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class VipRechargeListener implements View.OnClickListener {
	final RechargeAlertDialog dialog;

	VipRechargeListener(RechargeAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.close();
		this.dialog.context.startPayment(1002,
				GameState.session.getUserId(), this.dialog.price, "");
	}
}
