/*
 * Runs when the player confirms abandoning a territory, and checks the territory's pending entries
 * in GameState.fiefs first. If there are any, it offers a recall dialog instead. Otherwise it
 * starts the abandon request.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.ui.dialog.CustomAlert;

final class AbandonConfirmCallback implements Refreshable {
	
	final TerritoryPage territoryPage;

	private AbandonConfirmCallback(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}

	AbandonConfirmCallback(TerritoryPage territoryPage, byte unused){
		this(territoryPage);
	}

	@Override
	public void refresh() {
		// If GameState.fiefs has no pending record for this army id, nothing happens at all: no
		// dialog and no request.
		if (GameState.fiefs.containsPending(territoryPage.territory.getArmyId())) {
			// A non-empty list of pending items blocks the abandon; an empty list falls through to
			// start the task.
			if (GameState.fiefs.getPendingItems(territoryPage.territory
					.getArmyId()).size() > 0) {
				CustomAlert alert = new CustomAlert(
						"放弃领地失败",
						"当前领地还有驻兵，不能放弃<br/><br/>请先撤回驻防士兵和将领",
						"撤回主城",
						new RecallCallback(territoryPage, (byte) 0),
						"",
						null, "关闭");
				alert.bindDialog();
				return;
			}
			new AbandonTerritoryTask(territoryPage, (byte) 0).start();
		}
	}

}
