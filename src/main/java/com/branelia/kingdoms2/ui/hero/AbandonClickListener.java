/*
 * On a click, shows a confirm dialog naming the page's territory; only the confirm button carries
 * a callback, which goes on to abandon the territory.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.ui.dialog.CustomAlert;

final class AbandonClickListener implements View.OnClickListener {
	
	final TerritoryPage territoryPage;

	AbandonClickListener(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}

	@Override
	public void onClick(View v) {
		// The byte 0 passed to the callback is ignored by its constructor.
		new CustomAlert("放弃领地", "是否确定放弃"+territoryPage.territory.getName(),
				"确认放弃", new AbandonConfirmCallback(territoryPage, (byte) 0), "", null, "取消").bindDialog();
	}

}
