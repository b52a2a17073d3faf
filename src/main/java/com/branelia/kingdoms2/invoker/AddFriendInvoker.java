/*
 * Sends a friend-add request for an ArmyRecord without the local checks of the checked variant. It
 * then marks the record completed, drops it from the done set if present and shows a toast built
 * from a format string with the label. It neither updates timers nor calls a refresh callback.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * The class and onSuccess are not final, so subclasses can change the success handling while
 * execute and the messages stay fixed.
 */
public class AddFriendInvoker extends BaseInvoker {
	ArmyRecord friend;
	
	public AddFriendInvoker(ArmyRecord friend) {
		this.friend = friend;
	}

	@Override
	protected final void execute() throws GameException {
		ServerApi.getInstance().requestFriendAdd(friend.getKindId().intValue());
	}
	
	@Override
	protected void onSuccess() {
		GameState.markCompleted(friend);
		if (GameState.isDone(friend))
			GameState.removeDone(friend);
		
		GameContext.getInstance().showToast(CsvReader.format(context.getString(R.string.AddFriend_onOK), new String[]{friend.getLabel()}));
	}

	@Override
	protected final String getFailMessage() {
		return CsvReader.format(context.getString(R.string.AddFriend_failMsg), new String[]{friend.getLabel()});
	}

	@Override
	protected final String getLoadingMessage() {
		return CsvReader.format(context.getString(R.string.AddFriend_loadingMsg), new String[]{friend.getLabel()});
	}

}
