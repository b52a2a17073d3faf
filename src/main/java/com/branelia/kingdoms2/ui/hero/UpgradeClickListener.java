/*
 * Tavern click handler that opens a new EvolveChooseWindow on each click.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class UpgradeClickListener implements View.OnClickListener {
	final TavernPage owner;

	UpgradeClickListener(TavernPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		new EvolveChooseWindow().show();
	}
}
