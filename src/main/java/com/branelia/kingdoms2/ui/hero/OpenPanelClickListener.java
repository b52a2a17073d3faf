package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;

import com.branelia.kingdoms2.frame.TitleBar;

final class OpenPanelClickListener implements View.OnClickListener {
	final TitleBar holder;

	OpenPanelClickListener(TitleBar holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Every click opens the player's own info, whatever view was clicked.
		GameContext.getInstance().openUserInfo();
	}
}
