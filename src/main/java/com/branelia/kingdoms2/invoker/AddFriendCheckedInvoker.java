/*
 * Sends a friend-add request for an ArmyRecord only after local checks against GameState pass;
 * each failing check becomes a GameException whose text comes from the error-code cache.
 * InvokerTask runs execute off the UI thread. On success the record is marked completed, its timer
 * is upserted and it is removed from the done set if present. A dialog then names the record in a
 * colored font, and the optional callback refreshes.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.server.ServerApi;

public final class AddFriendCheckedInvoker extends BaseInvoker {
	private ArmyRecord friend;
	private Refreshable callback;
	
	public AddFriendCheckedInvoker(ArmyRecord friend, Refreshable callback) {
		this.friend = friend;
		this.callback = callback;
	}
	
	@Override
	protected final void execute() throws GameException {
		// The checks run in order: already completed, then kind id 10000, then the friend's country
		// (limit) not the player's. Only the first failing check is reported, and the server is not
		// called.
		if (GameState.completedIds.contains(friend.getKindId())) {
				// A thrown GameException travels through InvokerTask to onFailure, which puts
				// getFailMessage, filled with the friend's label, before the looked-up error text.
				throw new GameException(CacheManager.errCodeCache.getErrorMessage((short)47));
		} else if (friend.getKindId().intValue() == 10000) {
			throw new GameException(CacheManager.errCodeCache.getErrorMessage((short)1510));
		}else if (GameState.session.getCityId().intValue() != friend.getLimit().intValue()){
			throw new GameException(CacheManager.errCodeCache.getErrorMessage((short)1093));
		}

		ServerApi.getInstance().requestFriendAdd(friend.getKindId().intValue());
	}
	
	@Override
	protected final void onSuccess() {
		GameState.markCompleted(friend);
		GameState.upsertTimer(friend);
		// isDone is checked first, so removeDone only runs for a record already in the done set.
		if (GameState.isDone(friend))
			GameState.removeDone(friend);
		
		GameContext.getInstance().showDialog("添加成功", CsvReader.format(
				context.getString(R.string.AddFriend_onOK), 
				new String[]{"<font color='"+context.getColorString(R.color.k7_color5)+"'>" + friend.getLabel() + "</font>"}), true);
		if(callback != null)
			callback.refresh();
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
