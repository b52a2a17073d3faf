/*
 * A plain bean of five ints with no logic. The two from fields name what a cost applies to, and
 * kind, itemId and count say what it takes. Nothing checks the values, so zero or negative entries
 * are stored and returned as set.
 */
package com.branelia.kingdoms2.model;

/**
 * One cost entry of a hero evolve: from the hero type and star it applies to, the kind, item id and
 * count it takes.
 */
public final class HeroEvolveCost {
	private int fromType;
	private int fromTempId;
	private int kind;
	private int itemId;
	private int count;

	public final int getFromType() {
		return fromType;
	}

	public final void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public final int getFromTempId() {
		return fromTempId;
	}

	public final void setFromTempId(int fromTempId) {
		this.fromTempId = fromTempId;
	}

	public final int getKind() {
		return kind;
	}

	public final void setKind(int kind) {
		this.kind = kind;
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
