/*
 * Click listener that binds a new PlayerQueryDialog on every click, holding the FriendListPage it
 * was built with.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.ui.dialog.PlayerQueryDialog;

final class OpenPanelOnClick implements OnClickListener {
	final FriendListPage panel;
	
	OpenPanelOnClick(FriendListPage panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		new PlayerQueryDialog().bindDialog();
	}

}
