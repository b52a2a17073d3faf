/*
 * Opens the player-info view for the player given at construction when the avatar icon is tapped;
 * the same view is used for the user's own session snapshot.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyRecord;

final class ChatPlayerClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private ArmyRecord player;

	public ChatPlayerClickListener(ChatAdapter adapter, ArmyRecord player) {
		this.adapter = adapter;
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		GameContext.getInstance().showPlayerInfo(player);
	}
}
