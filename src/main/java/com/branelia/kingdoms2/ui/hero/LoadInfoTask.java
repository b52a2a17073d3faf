/*
 * Looks up the clan for the territory owner's getTotal value in the background and stores it in
 * the page's info. The page is refreshed on both success and failure, so it redraws with or
 * without the clan.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.invoker.BaseInvoker;

final class LoadInfoTask extends BaseInvoker {
	
	final TerritoryPage territoryPage;
	
	private LoadInfoTask(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}

	LoadInfoTask(TerritoryPage territoryPage, byte unused){
		this(territoryPage);
	}

	@Override
	protected void execute() throws GameException {
		territoryPage.info = CacheManager.clanCache.getClan(territoryPage.territory
				.getOwnerInfo().getTotal().intValue());
	}

	@Override
	protected void onFailure(GameException exception) {
		// On failure info keeps whatever it held before; the empty fail message goes with this
		// quiet redraw.
		this.territoryPage.refresh();
	}

	@Override
	protected void onSuccess() {
		territoryPage.refresh();
	}

	@Override
	protected String getFailMessage() {
		return "";
	}

	@Override
	protected String getLoadingMessage() {
		return "获取信息中...";
	}

}
