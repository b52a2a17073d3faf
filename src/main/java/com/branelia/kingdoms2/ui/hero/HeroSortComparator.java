/*
 * Orders heroes for the evolve chooser. Heroes that can evolve come first. Among the rest, a
 * higher quality id comes first, and for equal quality a higher level.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.model.Hero;

import java.util.Comparator;

final class HeroSortComparator implements Comparator {
	final EvolveChooseWindow owner;

	HeroSortComparator(EvolveChooseWindow window) {
		super();
		owner = window;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		Hero hero1 = (Hero) o1;
		Hero hero2 = (Hero) o2;
		int i;
		if (EvolveChooseWindow.canEvolve(hero1)
				&& !EvolveChooseWindow.canEvolve(hero2))
			i = -1;
		else if (!EvolveChooseWindow.canEvolve(hero1)
				&& EvolveChooseWindow.canEvolve(hero2))
			i = 1;
		else if (hero1.getBattleInfo().getQualityId() == hero2.getBattleInfo()
				.getQualityId())
			i = hero2.getLevel() - hero1.getLevel();
		else
			i = hero2.getBattleInfo().getQualityId()
					- hero1.getBattleInfo().getQualityId();

		return i;
	}
}
