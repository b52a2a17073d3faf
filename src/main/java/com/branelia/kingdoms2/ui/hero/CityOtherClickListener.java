package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class  CityOtherClickListener  implements View.OnClickListener {

	
	final TerritoryPage territoryPage;
	
	CityOtherClickListener(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the battle going on at this page's territory.
		territoryPage.context.openBattle(territoryPage.territory);
	}

}
