/*
 * Closes the goods dialog, then starts payment code 1004 for the session user, passing the
 * dialog's amount and an empty string.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class BuyClickListener implements View.OnClickListener {
	final GoodsDialog dialog;

	BuyClickListener(GoodsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.close();
		this.dialog.context.startPayment(1004,
				GameState.session.getUserId(), this.dialog.amount, "");
	}
}
