/*
 * Refresh hook for ItemBuyDialog that starts an ActionTask for the stored index, reading the
 * owner's entry when refresh runs rather than at construction.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;

final class ActionCallback implements Refreshable {

	final ItemBuyDialog owner;

	final int index;

	ActionCallback(ItemBuyDialog dialog, int index) {
		this.owner = dialog;
		this.index = index;
	}

	@Override
	public final void refresh() {
		new ActionTask(this.owner, this.owner.entry, this.index).start();
	}
}
