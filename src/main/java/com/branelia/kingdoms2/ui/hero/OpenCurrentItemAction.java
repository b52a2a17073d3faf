package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.Hero;

public final class OpenCurrentItemAction extends HeroEvolveWindow {

	public OpenCurrentItemAction(Hero hero) {
		super(hero);
	}

	@Override
	public boolean consumesBack() {
		// On back, the host refreshes first. A tavern page is set up only when the tavern exists,
		// and the result is always true.
		context.refresh();
		Building building = GameState.cityInfo
				.findTavernSlot();
		if (building != null) {
			TavernPage page = new TavernPage();
			page.setHero(building);
		}
		return true;
	}
}
