/*
 * Callback for the low-balance prompt: confirming closes the wheel screen, then opens a new
 * recharge screen.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.dialog.RechargeScreen;

final class RechargeConfirmListener implements Refreshable {
	final PlayButtonListener owner;

	RechargeConfirmListener(PlayButtonListener playButtonListener) {
		this.owner = playButtonListener;
	}

	@Override
	public void refresh() {
		owner.owner.close();
		new RechargeScreen().show();
	}
}
