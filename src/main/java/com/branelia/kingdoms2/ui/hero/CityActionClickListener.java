package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class CityActionClickListener  implements View.OnClickListener {
	
	final TerritoryPage territoryPage;
	
	CityActionClickListener(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}

	@Override
	public void onClick(View v) {
		// Opens the host's detail of this page's territory, with its actions.
		territoryPage.context.showArmy(territoryPage.territory);
	}

}
