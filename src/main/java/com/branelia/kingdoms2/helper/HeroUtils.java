/*
 * Looks up the level's row in `heroDevourExpCache`. When the cache has no row for the level (a
 * `GameException`), only the hero's earned exp counts.
 */
package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroDevourExp;

public final class HeroUtils {

	/**
	 * Exp another hero gains by devouring this one: the exp of hero_devour_exp.csv for its level
	 * plus the exp it has earned.
	 */
	public static int getGainExp(Hero hero) {
		try {
			return ((HeroDevourExp) CacheManager.heroDevourExpCache.get(Integer.valueOf(hero.getLevel())))
					.getExp() + hero.getExp();
		} catch (GameException e) {
			return hero.getExp();
		}
	}
}
