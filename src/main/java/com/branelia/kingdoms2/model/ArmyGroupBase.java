/*
 * Wraps the troop name row looked up once at construction, plus a count, a level and a type set
 * afterwards through setters. type has a setter but no getter in this class.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;

/**
 * A group of one arm type: the troop name row of the group id, with a count, level and type.
 */
public class ArmyGroupBase {
	protected int count;
	protected int level;
	protected int type;
	protected HeroTroopName heroTroopName;

	/**
	 * Throws when the troop name table has no row for the group id.
	 */
	public ArmyGroupBase(int groupId) throws GameException {
		// The lookup runs in the constructor, so a missing row means no object is created at all,
		// never one with a null row.
		this.heroTroopName = (HeroTroopName) CacheManager.heroTroopNameTable.get(Integer.valueOf(groupId));
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final HeroTroopName getHeroTroopName() {
		return heroTroopName;
	}
}
