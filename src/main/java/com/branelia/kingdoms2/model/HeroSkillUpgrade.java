/*
 * Holds one skill upgrade cost row as four plain ints: hero quality and star on one side, item id
 * and count on the other. Nothing here checks them, so each value is returned exactly as set.
 */
package com.branelia.kingdoms2.model;

/**
 * Item and count a skill upgrade costs, by hero quality and star.
 */
public final class HeroSkillUpgrade {
	private int heroQuality;
	private int star;
	private int itemId;
	private int count;

	public final int getHeroQuality() {
		return heroQuality;
	}

	public final void setHeroQuality(int heroQuality) {
		this.heroQuality = heroQuality;
	}

	public final int getStar() {
		return star;
	}

	public final void setStar(int star) {
		this.star = star;
	}

	public final int getItemId() {
		return itemId;
	}

	public final void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}
}
