/*
 * Adds the fief given at construction to the server-side favorites on a background thread started
 * by BaseInvoker.start. On the UI thread it then either shows a toast and records the id in
 * GameState's ignored set, or shows the failure dialog and sets GameState.ignoreDirty.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.server.ServerApi;

public final class AddFavoriteFiefInvoker extends BaseInvoker{
	private Refreshable callback;
	private long fiefId;

	public AddFavoriteFiefInvoker(long fiefId){
		this.fiefId = fiefId;
	}
	
	@Override
	protected final void execute() throws GameException {
		ServerApi.getInstance().requestFavoriteFiefAdd(fiefId);
	}
	
	@Override
	protected final void onFailure(GameException e) {
		super.onFailure(e);
		// This flag is set after the base class has already shown the error dialog, so changing it
		// does not suppress that dialog.
		GameState.ignoreDirty = true;
	}
	
	@Override
	protected final void onSuccess() {
		GameContext.getInstance().showToast("该领地已经成功添加至领地收藏夹");
		GameState.addIgnored(Long.valueOf(fiefId));
		if (callback != null)
			callback.refresh();
	}

	@Override
	protected final String getFailMessage() {
		return context.getString(R.string.AddFavorateFief_failMsg);
	}

	@Override
	protected final String getLoadingMessage() {
		return context.getString(R.string.please_wait);
	}

}
