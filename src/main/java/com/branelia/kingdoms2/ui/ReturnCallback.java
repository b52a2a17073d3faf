/*
 * Refreshable callback that returns the owning main view to the game context's default view.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.Refreshable;

final class ReturnCallback implements Refreshable {
	final MainView owner;

	private ReturnCallback(MainView mainView) {
		this.owner = mainView;
	}

	/**
	 * The byte parameter is ignored; it only gives this constructor a signature distinct from the
	 * private one.
	 */
	ReturnCallback(MainView mainView, byte unused) {
		this(mainView);
	}

	@Override
	public void refresh() {
		this.owner.showView(GameContext.defaultView);
	}
}
