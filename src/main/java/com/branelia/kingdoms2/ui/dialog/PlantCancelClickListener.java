/*
 * Fallback button of the top-up dialog: closes it and opens the recharge screen with a fresh
 * session snapshot.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class PlantCancelClickListener implements View.OnClickListener {
	final PlantAmountDialog owner;

	PlantCancelClickListener(PlantAmountDialog owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.cancel();
		owner.context.openRecharge(GameState.session.toSnapshot());
	}
}
