/*
 * Presents an incoming friend request as a list row and as a dialog whose buttons depend on
 * GameState.isCompleted for that friend.
 */
package com.branelia.kingdoms2.ui;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.ui.dialog.CustomAlert;

class FriendRequestNotice implements Notice {
	final NotifyBar panel;
	ArmyRecord friend;

	public FriendRequestNotice(NotifyBar panel, ArmyRecord friend) {
		this.panel = panel;
		this.friend = friend;
	}

	@Override
	public void trigger() {
		CustomAlert panel;

		// When isCompleted is true, only the detail button is offered. Otherwise an extra button
		// runs AddFriendAction. Both branches show the same highlighted label text.
		if (GameState.isCompleted(friend)) {
			String txt = "<font color='#b006cf'>" + friend.getLabel()
					+ "</font>";
			txt += " 加你为好友了";
			panel = new CustomAlert("通知", txt, "", null, "查看详情", new FriendDetailAction(
					this), "关闭");
		} else {
			String txt = "<font color='#b006cf'>" + friend.getLabel()
					+ "</font>";
			txt += " 加你为好友了";

			panel = new CustomAlert("通知", txt, "加为好友", new AddFriendAction(
					this.panel, friend), "查看详情", new FriendDetailAltAction(this),
					"关闭");
		}
		panel.bindDialog();
	}

	@Override
	public void bind(View v) {
		ViewUtils.setChildBackground(v, R.id.icon, R.drawable.notify_friend);
		ViewUtils.setChildText(v, R.id.msg, friend.getLabel() + "加你为好友");
	}
}
