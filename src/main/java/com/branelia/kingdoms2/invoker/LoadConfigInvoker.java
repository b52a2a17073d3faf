/*
 * Loads every configuration cache through CacheManager.loadCaches. On success it starts a
 * CpsLogInvoker and calls onStart on the screen; on failure it tells the screen through
 * onLoadFailed. showLoading is empty; hideLoading keeps the base behaviour.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.ui.MainView;

public final class LoadConfigInvoker extends BaseInvoker {
	private MainView screen;
	
	public LoadConfigInvoker(MainView screen) {
		this.screen = screen;
	}

	@Override
    protected final void execute() throws GameException {
		CacheManager.loadCaches();
	}

	@Override
    protected final void onFailure(GameException e) {
		// The base failure handling runs first, and only then is the screen told that loading
		// failed.
		super.onFailure(e);
		screen.onLoadFailed();
	}
	
	@Override
	protected final void onSuccess() {
		new CpsLogInvoker("完成载入配置").start();
		screen.onStart();
	}

	@Override
    protected final String getFailMessage() {
		return "";
	}

	@Override
    protected final String getLoadingMessage() {
        return context.getString(R.string.LoadConfig_loadingMsg);
	}
	
	@Override
    protected final void showLoading() {		
	}
}
