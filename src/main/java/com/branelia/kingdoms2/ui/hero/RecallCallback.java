package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.global.Account;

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
		// The panel gets this territory and the main city, which is looked up in fiefs by the
		// cityInfo id.
		TroopDispatchPanel panel = new TroopDispatchPanel();
		panel.setup(territoryPage.territory, Account.fiefs.get(
				Account.cityInfo.getId()).getCity(), null, 4);
	}

}
