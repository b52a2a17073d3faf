/*
 * Asks the server to remove a fief from the favourites by its id. On success it shows a toast,
 * calls GameState.removeIgnored with that id and then refreshes the callback if one is set. On
 * failure it keeps the base failure handling and then sets GameState.ignoreDirty.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.server.ServerApi;

public final class DelFavorateFiefInvoker extends BaseInvoker{
	public DelFavorateFiefInvoker(long fiefId) {
		this.fiefId = fiefId;
		this.callback = null;
	}
	
	@Override
	protected void execute() throws GameException {
		ServerApi.getInstance().requestFavoriteFiefDelete(fiefId);
	}

	@Override
	protected void onFailure(GameException e) {
		super.onFailure(e);
		// Set only on the failure path, after the base handling has run.
		GameState.ignoreDirty = true;
	}

	@Override
	protected void onSuccess() {		
		GameContext.getInstance().showToast(context.getString(R.string.DelFavorateFief_onOK));
		GameState.removeIgnored(fiefId);
		if (callback != null)
			callback.refresh();
	}

	@Override
	protected String getFailMessage() {
		return context.getString(R.string.DelFavorateFief_failMsg);
	}

	@Override
	protected String getLoadingMessage() {
		return context.getString(R.string.please_wait);
	}
	
	private long fiefId;
	private Refreshable callback;
}
