/*
 * Button action for a reward notice: each refresh opens a new RewardDialog built from the bundle
 * given at construction.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.dialog.RewardDialog;

class ItemDetailAction implements Refreshable {

	private RewardBundle detail;

	final RewardNotifier owner;

	public ItemDetailAction(RewardNotifier owner, RewardBundle detail) {
		this.owner = owner;
		this.detail = detail;
	}

	@Override
	public void refresh() {
		new RewardDialog(detail).bindDialog();
	}
}
