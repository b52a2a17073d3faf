/*
 * Add-friend button handler for one search result: each click builds and starts a new
 * AddFriendCheckedInvoker for the record, paired with a FriendRequestCallback whose refresh
 * redraws this SearchListAdapter.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.invoker.AddFriendCheckedInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;

final class FriendRequestClickListener implements View.OnClickListener {
	final ArmyRecord item;
	final SearchListAdapter adapter;
	
	FriendRequestClickListener(SearchListAdapter adapter, ArmyRecord item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		AddFriendCheckedInvoker invoker = new AddFriendCheckedInvoker(item, new FriendRequestCallback(this));
		invoker.start();
	}
}
