/*
 * On click, opens a gate detail screen set to this page's territory entry.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class ShowDetailClickListener implements View.OnClickListener {
	
	final TerritoryPage territoryPage;

	ShowDetailClickListener(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}
	
	@Override
	public void onClick(View v) {
		DemonGateDetail detail = new DemonGateDetail();
		detail.setGateEntry(territoryPage.territory);
	}

}
