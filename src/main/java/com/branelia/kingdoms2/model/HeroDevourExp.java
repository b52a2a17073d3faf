/*
 * Holds one row of the devour table, a hero level and the experience it gives, as two plain ints
 * with no checks.
 */
package com.branelia.kingdoms2.model;

/**
 * Experience one devoured hero of a level gives.
 */
public final class HeroDevourExp {
	private int level;
	private int exp;

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getExp() {
		return exp;
	}

	public final void setExp(int exp) {
		this.exp = exp;
	}
}
