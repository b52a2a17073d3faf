package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.ui.MainView;

/**
 * The start screen's system actions (GuildEnterCallback, OpenGuildRankCallback,
 * OpenMemberListCallback) run through the start screen held here.
 */
public final class GuildPanel {
	final MainView parent;

	public GuildPanel(MainView parent) {
		this.parent = parent;
	}
}
