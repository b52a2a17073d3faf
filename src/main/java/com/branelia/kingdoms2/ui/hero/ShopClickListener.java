/*
 * Tavern click handler that opens a new UpgradeChooseWindow on each click.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class ShopClickListener implements View.OnClickListener {
	final TavernPage owner;

	ShopClickListener(TavernPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		new UpgradeChooseWindow().show();
	}

}
