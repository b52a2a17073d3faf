/*
 * Confirmation callback for the item-use alert: starts the use request for the listener's store
 * dialog and item with a fresh session snapshot.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;

final class UseConfirmCallback implements Refreshable {
	final ItemUseClickListener owner;

	UseConfirmCallback(ItemUseClickListener owner) {
		this.owner = owner;
	}

	public final void refresh() {
		new ClosingDialog(owner.dialog,
				owner.dialog.item, GameState.session.toSnapshot()).start();
	}
}
