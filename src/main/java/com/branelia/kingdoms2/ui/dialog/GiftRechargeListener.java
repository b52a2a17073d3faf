/*
 * Closes the recharge alert, then starts payment code 1004 for the session user with the alert's
 * price, which bindDialog sets before it attaches this listener.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class GiftRechargeListener implements View.OnClickListener {
	final RechargeAlertDialog dialog;

	GiftRechargeListener(RechargeAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.close();
		this.dialog.context.startPayment(1004,
				GameState.session.getUserId(), this.dialog.price, "");
	}
}
