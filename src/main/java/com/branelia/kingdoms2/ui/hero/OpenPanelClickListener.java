package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class OpenPanelClickListener implements View.OnClickListener {
	final TitleBar holder;

	OpenPanelClickListener(TitleBar holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Every click opens a new DetailWindow, whatever view was clicked.
		new DetailWindow().open();
	}
}
