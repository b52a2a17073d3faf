/*
 * Holds one discount row as three plain ints. Nothing here checks that minLevel is at most
 * maxLevel or that discount stays within 0 to 100, so a lookup compares a level against both
 * bounds itself.
 */
package com.branelia.kingdoms2.model;

/**
 * Evolve discount in percent for an inclusive level range.
 */
public final class HeroEvolveDiscount {
	private int minLevel;
	private int maxLevel;
	private int discount;

	public final int getMinLevel() {
		return minLevel;
	}

	public final void setMinLevel(int minLevel) {
		this.minLevel = minLevel;
	}

	public final int getMaxLevel() {
		return maxLevel;
	}

	public final void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public final int getDiscount() {
		return discount;
	}

	public final void setDiscount(int discount) {
		this.discount = discount;
	}
}
