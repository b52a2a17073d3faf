/*
 * Click handler that makes a new MessageListPage on every tap and reloads it.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

/**
 * The channel chat's 信息 button: opens the list of the player's private messages.
 */
final class MessageListClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		new MessageListPage().reload();
	}
}
