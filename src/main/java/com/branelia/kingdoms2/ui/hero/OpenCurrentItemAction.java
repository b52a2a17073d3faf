package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.global.Account;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.Hero;

public final class OpenCurrentItemAction extends HeroEvolveWindow {

	public OpenCurrentItemAction(Hero hero) {
		super(hero);
	}

	@Override
	public boolean perform() {
		// The host refreshes first. A tavern page is set up only when a current building exists,
		// and the result is always true.
		host.refresh();
		Building building = Account.cityInfo
				.getCurrent();
		if (building != null) {
			TavernPage page = new TavernPage();
			page.setHero(building);
		}
		return true;
	}
}
