package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.global.CacheMgr;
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
		territoryPage.info = CacheMgr.regionCache.getRegion(territoryPage.territory
				.getLocation().getRegionId().intValue());
	}

	@Override
	protected void onFailure(GameException exception) {
		this.territoryPage.reload();
	}

	@Override
	protected void onSuccess() {
		territoryPage.reload();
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
