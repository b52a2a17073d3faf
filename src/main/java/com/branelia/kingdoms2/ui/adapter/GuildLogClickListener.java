/*
 * Opens the player-info view for the player recorded in one log entry when that entry's avatar is
 * tapped.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.GuildLog;

final class GuildLogClickListener implements View.OnClickListener {
	final GuildLogAdapter adapter;

	final GuildLog log;

	GuildLogClickListener(GuildLogAdapter adapter, GuildLog log) {
		this.adapter = adapter;
		this.log = log;
	}

	@Override
	public final void onClick(View view) {
		GameContext.getInstance().showPlayerInfo(log.getPlayer());
	}
}
