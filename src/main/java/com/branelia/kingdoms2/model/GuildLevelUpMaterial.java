/*
 * A mutable row of level and material count keyed by id; the count can be set but cannot be read
 * from outside the class.
 */
package com.branelia.kingdoms2.model;

/**
 * Material count needed by one guild level.
 */
public final class GuildLevelUpMaterial {
	private int id;
	private int level;
	private int count;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setCount(int count) {
		this.count = count;
	}
}
