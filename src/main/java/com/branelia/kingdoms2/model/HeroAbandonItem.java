/*
 * A dismissal reward row filled through setters; only the hero id, and the item id and amount that
 * getDesc uses, are read back. getDesc joins the hero's name with the item's name from the item
 * table and the amount; an amount of 3 ends the text with x3.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;

/**
 * Item given back when a hero is dismissed, keyed by the hero id.
 */
public final class HeroAbandonItem {
	private int id;
	private int type;
	private int itemId;
	private int amount;
	private int quality;
	private int weight;
	private int heroId;
	private int level;

	public final void setId(int id) {
		this.id = id;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	public final void setQuality(int quality) {
		this.quality = quality;
	}

	public final void setWeight(int weight) {
		this.weight = weight;
	}

	public final int getHeroId() {
		return heroId;
	}

	public final void setHeroId(int heroId) {
		this.heroId = heroId;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	/**
	 * The text of the decompose confirmation: what dismissing the hero gives back. Fails when the
	 * item is not in the item table.
	 */
	public final String getDesc(Hero hero) throws GameException {
		// The cast assumes the item table holds StatusInfo rows.
		StatusInfo item = (StatusInfo) CacheManager.propItemTable.get(Integer.valueOf(itemId));
		return "分解" + hero.getName() + "将获得" + item.getName() + "x" + amount;
	}
}
