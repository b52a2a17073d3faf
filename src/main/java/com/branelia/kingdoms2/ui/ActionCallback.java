/*
 * Refreshable callback that, on each refresh, starts a new update download bound to the owning
 * main view.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.background.UpdateDownloader;

final class ActionCallback implements Refreshable {

	final MainView owner;

	ActionCallback(MainView mainView) {
		this.owner = mainView;
	}

	@Override
	public void refresh() {
		new UpdateDownloader(this.owner).startDownload();
	}
}
