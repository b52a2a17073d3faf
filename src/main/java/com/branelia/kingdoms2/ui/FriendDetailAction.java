/*
 * Button action that asks the notice panel's context to show the army record of the request's
 * friend.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.background.Refreshable;

class FriendDetailAction implements Refreshable {

	final FriendRequestNotice request;
	
	FriendDetailAction(FriendRequestNotice request){
		this.request = request;
	}
	
	@Override
	public void refresh() {
		request.panel.context.showArmyRecord(request.friend);
	}
}
