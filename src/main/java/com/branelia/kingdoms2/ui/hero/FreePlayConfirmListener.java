/*
 * Callback for the free-trial prompt: confirming it starts the spin on the wheel screen behind the
 * play button.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;

final class FreePlayConfirmListener implements Refreshable {
	final PlayButtonListener owner;

	FreePlayConfirmListener(PlayButtonListener playButtonListener) {
		this.owner = playButtonListener;
	}

	@Override
	public void refresh() {
		owner.owner.startSpin();
	}
}
