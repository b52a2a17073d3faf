package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class CityActionClickListener  implements View.OnClickListener {
	
	final TerritoryPage territoryPage;
	
	CityActionClickListener(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}

	@Override
	public void onClick(View v) {
		// Passes this page's territory to the host's showCityAction.
		territoryPage.host.showCityAction(territoryPage.territory);
	}

}
