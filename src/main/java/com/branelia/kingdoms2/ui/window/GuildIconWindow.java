/*
 * show hands a GuildIconPicked callback to the shared MenuView and then opens its gallery picker.
 * The callback must be set before pickFromGallery, because the menu calls it once the picture is
 * stored.
 */
package com.branelia.kingdoms2.ui.window;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.ui.MenuView;

/**
 * Changes the guild icon: the player picks a picture through the host's photo menu, and once it is
 * stored the picture is uploaded as the guild's new icon.
 */
public final class GuildIconWindow {
	final Squad guild;

	public GuildIconWindow(Squad guild) {
		this.guild = guild;
	}

	public final void show() {
		MenuView menu = GameContext.getInstance().getMenuView();
		menu.callback = new GuildIconPicked(this, menu);
		menu.pickFromGallery();
	}
}
