/*
 * Asks the server to complete training for the session's user and the given item id. On success it
 * stores the item id as the session's guide flags and shows the reward. No loading or failure UI
 * is shown.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;

public final class LoadItemInvoker extends BaseInvoker {
	private RewardBundle item;
	private long itemId;
	
	public LoadItemInvoker(long itemId) {
		this.itemId = itemId;
	}

	@Override
    protected final void execute() throws GameException {
        // execute reads the user id from GameState.session, so a session must be set when it runs.
        item = ServerApi.getInstance().requestTrainingComplete(GameState.session.getUserId(), itemId);
	}
	
	/**
	 * The session may be null here, so the guide flags are not stored and only the reward is
	 * shown.
	 */
	@Override
	protected final void onSuccess() {
		if(GameState.session != null)
			GameState.session.setGuideFlags(itemId);
        context.showReward(item, false, true);
	}
	
	/**
	 * The empty body means a failed request shows nothing to the player.
	 */
	@Override
    protected final void onFailure(GameException e) {
	}

	@Override
    protected final String getFailMessage() {
		// Both texts are null. The loading hooks below are empty and onFailure shows nothing.
		return null;
	}

	@Override
    protected final String getLoadingMessage() {
		return null;
	}
	
	@Override
    protected final void showLoading() {		
	}
	
	@Override
    protected final void hideLoading() {
	}
}
