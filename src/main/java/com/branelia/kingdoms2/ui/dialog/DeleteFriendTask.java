/*
 * Background task that removes one friend. execute sends the friend's kind id to the server's
 * delete request and then drops the record from GameState. After that, onSuccess closes the action
 * dialog, reloads the friend list page and shows a confirmation. The loading and failure messages
 * come from string resources with the friend's label filled in.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.controller.ScreenHost;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.hero.FriendListPage;

import java.util.ArrayList;
import java.util.List;

final class DeleteFriendTask extends BaseInvoker {
	protected ArmyRecord player;
	final FriendActionDialog parent;

	public DeleteFriendTask(FriendActionDialog parent, ArmyRecord player) {
		this.parent = parent;
		this.player = player;
	}

	@Override
	protected String getLoadingMessage() {
		return CsvReader.format(context.getString(R.string.DeleteFriendInvoker_loadingMsg),
				new String[] { player.getLabel() });
	}

	@Override
	protected String getFailMessage() {
		return CsvReader.format(context.getString(R.string.DeleteFriendInvoker_failMsg),
				new String[] { player.getLabel() });
	}

	@Override
	protected void onSuccess() {
		parent.close();
		// the friend page under the dialog lists the friends left
		((FriendListPage) context.getToolView()).reloadFirstPage();
		ScreenHost screen = context;
		String msg = player.getLabel();
		// The label is wrapped in a font tag in the k7_color5 resource colour, so the confirmation
		// shows the name highlighted before the fixed suffix.
		String htmlMsg = "<font color='"+ context.getColorString(R.color.k7_color5) +"'>"+ msg +"</font>";
		screen.showDialog("删除成功", htmlMsg + "已不再是你的好友", true);
	}

	@Override
	protected void execute() throws GameException {

		// The delete request takes a list of ids; here the list holds only this friend's kind id,
		// widened to Long.
		List list = new ArrayList();
		list.add(Long.valueOf(player.getKindId().longValue()));
		ServerApi.getInstance().requestFriendDelete(list);
		GameState.removeCompleted(player);

	}
}
