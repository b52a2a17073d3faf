/*
 * Refresh callback handed to the add-friend invoker; refreshing redraws the search list through
 * notifyDataSetChanged on the clicking listener's adapter.
 */
package com.branelia.kingdoms2.ui.adapter;

import com.branelia.kingdoms2.background.Refreshable;

final class FriendRequestCallback implements Refreshable {
	final FriendRequestClickListener parent;

	FriendRequestCallback(FriendRequestClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void refresh() {
		parent.adapter.notifyDataSetChanged();
	}
}
