package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class  CityOtherClickListener  implements View.OnClickListener {

	
	final TerritoryPage territoryPage;
	
	CityOtherClickListener(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}
	
	@Override
	public void onClick(View v) {
		// Passes this page's territory to the host's showCityOther.
		territoryPage.host.showCityOther(territoryPage.territory);
	}

}
