/*
 * Sends the request to give up the territory, keyed by its army id. On success it removes that
 * fief from GameState.fiefs, shows a toast and closes the current screen.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.server.ServerApi;

final class AbandonTerritoryTask extends BaseInvoker {
	
	final TerritoryPage territoryPage;

	private AbandonTerritoryTask(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}

	AbandonTerritoryTask(TerritoryPage territoryPage, byte unused){
		this(territoryPage);
	}

	@Override
	protected void execute() throws GameException {
		ServerApi
				.getInstance().requestFiefAbandon(territoryPage.territory.getArmyId());
	}

	@Override
	protected void onSuccess() {
		// The fief is removed from the shared cache before the screen closes, so the screens shown
		// next no longer list it.
		GameState.fiefs.removeById(territoryPage.territory.getArmyId());
		territoryPage.context.showToast("您已放弃该领地!");
		territoryPage.context.finishScreen();
	}

	@Override
	protected String getFailMessage() {
		return "放弃失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "请稍候";
	}

}
