/*
 * Button action for a friend request: each refresh builds an AddFriendInvoker for the stored
 * record and starts it, so every press starts a new invoker.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.invoker.AddFriendInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.background.Refreshable;

class AddFriendAction implements Refreshable {

	final NotifyBar panel;
	private ArmyRecord friend;

	public AddFriendAction(NotifyBar panel, ArmyRecord friend) {
		this.panel = panel;
		this.friend = friend;
	}

	@Override
	public void refresh() {
		AddFriendInvoker addfriend = new AddFriendInvoker(friend);
		addfriend.start();
	}
}
