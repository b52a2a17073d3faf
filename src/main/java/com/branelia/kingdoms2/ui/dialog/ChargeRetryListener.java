/*
 * Closes the recharge alert and opens the recharge flow for a snapshot of the current session,
 * taken at click time.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class ChargeRetryListener implements View.OnClickListener {
	final RechargeAlertDialog dialog;

	ChargeRetryListener(RechargeAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.close();
		this.dialog.context.openRecharge(GameState.session.toSnapshot());
	}
}
