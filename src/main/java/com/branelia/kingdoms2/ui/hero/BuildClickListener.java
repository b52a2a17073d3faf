/*
 * Opens the production dialog for the building a territory can take next. A config that maps to no
 * building gets a toast instead.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.ui.dialog.ProductionAlert;

final class BuildClickListener implements View.OnClickListener {
	
	final TerritoryPage territoryPage;

	BuildClickListener(TerritoryPage territoryPage){
		this.territoryPage = territoryPage;
	}

	@Override
	public void onClick(View v) {
		// the fief's kind names the group of the building it takes
		BuildingLevel current = CacheManager.buildingPropTable.getPrimaryProp(territoryPage.territory
				.getConfig().getAmount());
		// A null lookup means this kind of fief takes no building, so the player sees "cannot
		// build" and no dialog opens.
		if (current == null) {
			GameContext.getInstance().showToast(territoryPage.territory
					.getConfig().getName() + "不能盖建筑");
			return;
		}
		// If a building already stands, the dialog offers its next level. At the top level, where
		// getNextLevel is null, it offers the current level again. With no building, the primary
		// building's level is offered.
		if (territoryPage.territory.getBuilding() != null) {
			current = territoryPage.territory.getBuilding()
					.getDefinition();
			if (current.getNextLevel() != null)
				current = current.getNextLevel();
		}
		new ProductionAlert().bind(current, territoryPage.territory);
	}

}
