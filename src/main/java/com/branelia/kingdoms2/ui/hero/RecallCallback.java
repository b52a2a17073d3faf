/*
 * Recall action from the abandon-failure dialog. It opens a troop dispatch panel for the
 * territory, passing the packet of the fief whose id is the city's building id, with mode 4.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;

final class RecallCallback implements Refreshable {
	
	final TerritoryPage territoryPage;

	private RecallCallback(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}

	RecallCallback(TerritoryPage territoryPage, byte unused){
		this(territoryPage);
	}

	@Override
	public void refresh() {
		TroopDispatchPanel panel = new TroopDispatchPanel();
		panel.setup(territoryPage.territory, GameState.fiefs.getItem(
				GameState.cityInfo.getBuildingId()).toPacket(), null, 4);
	}

}
