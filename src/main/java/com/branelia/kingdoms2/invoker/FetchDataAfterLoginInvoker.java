/*
 * Runs after login. It updates the reinforcement selection when one exists and then refreshes the
 * panel view. It shows no loading indicator and only logs failures.
 */
package com.branelia.kingdoms2.invoker;

import android.util.Log;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.ui.hero.PanelView;

public final class FetchDataAfterLoginInvoker extends BaseInvoker {
	@Override
    protected final void execute() throws GameException {
		LevelCache2 session = GameState.session;
		if(GameState.reinforcements.hasSelection())
			GameState.reinforcements.updateSelection(true);
	}

	@Override
    protected final void onFailure(GameException e) {
		// For a server-coded exception, this message is the text looked up from the error-code
		// cache.
		Log.e("FetchDataAfterLoginInvoker", e.getMessage());
	}
	
	/**
	 * The panel is refreshed only when a clan is selected and a panel view exists.
	 */
	@Override
	protected final void onSuccess() {
		PanelView panelView = context.getPanelView();
		LevelCache2 session = GameState.session;
		if(GameState.reinforcements.hasSelection() && panelView != null)
			panelView.refresh();
	}

	@Override
    protected final String getFailMessage() {
		// Both texts are empty. showLoading and hideLoading below are overridden with empty
		// bodies.
		return "";
	}

	@Override
    protected final String getLoadingMessage() {
		return "";
	}
	
	@Override
    protected final void showLoading() {		
	}
	
	@Override
    protected final void hideLoading() {		
	}
}
