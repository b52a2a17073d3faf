package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;

final class RefreshOnClick implements OnClickListener {
	final FriendListPage panel;
	
	RefreshOnClick(FriendListPage panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// Loads the panel passed in at construction again from its first page.
		panel.reloadFirstPage();
	}

}
