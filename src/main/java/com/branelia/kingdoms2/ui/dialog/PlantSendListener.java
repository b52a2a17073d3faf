/*
 * Unipay pay button of the top-up dialog: closes it, then starts payment with code 1002 for the
 * session user at the chosen tier price.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class PlantSendListener implements View.OnClickListener {
	final PlantAmountDialog owner;

	PlantSendListener(PlantAmountDialog owner, int price) {
		this.owner = owner;
		this.price = price;
	}

	final int price;

	public final void onClick(View v) {
		owner.cancel();
		owner.context.startPayment(1002, GameState.session.getUserId(),
				price, "");
	}
}
