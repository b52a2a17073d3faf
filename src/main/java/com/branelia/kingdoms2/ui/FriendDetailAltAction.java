/*
 * Button action that asks the notice panel's context to show the army record of the request's
 * friend.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.background.Refreshable;

class FriendDetailAltAction implements Refreshable {

	final FriendRequestNotice request;
	
	FriendDetailAltAction(FriendRequestNotice request){
		this.request = request;
	}
	
	@Override
	public void refresh() {
		request.panel.context.showArmyRecord(request.friend);
	}

}
