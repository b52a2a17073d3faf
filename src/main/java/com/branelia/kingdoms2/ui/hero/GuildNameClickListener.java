/*
 * Click handler for the guild name text that opens a new DetailDialog for the id selected in
 * GameState.reinforcements at the moment of the click.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;

final class GuildNameClickListener implements View.OnClickListener {
	final PanelView panel;

	GuildNameClickListener(PanelView panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		new DetailDialog().open(GameState.reinforcements
				.getSelectedId());
	}
}
