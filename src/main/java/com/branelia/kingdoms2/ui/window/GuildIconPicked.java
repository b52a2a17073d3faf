/*
 * GuildIconWindow sets this callback on the shared MenuView, and the menu calls refresh after
 * storing the picked picture in its tempFile.
 */
package com.branelia.kingdoms2.ui.window;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.MenuView;

/**
 * Runs when the photo menu has stored the picture: starts the upload once, then lets go of the
 * menu.
 */
final class GuildIconPicked implements Refreshable {
	final GuildIconWindow owner;
	private MenuView menu;

	GuildIconPicked(GuildIconWindow owner, MenuView menu) {
		this.owner = owner;
		this.menu = menu;
	}

	@Override
	public final void refresh() {
		// The callback is cleared before the upload starts, so a later refresh of the same menu
		// does not start a second upload.
		menu.callback = null;
		new GuildIconUploadTask(owner.guild, menu.tempFile.getAbsolutePath()).start();
	}
}
