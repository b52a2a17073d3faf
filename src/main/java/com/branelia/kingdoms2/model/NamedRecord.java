package com.branelia.kingdoms2.model;

/**
 * Simple record of an id, rank, count and three names, all set field by field.
 */
public final class NamedRecord {
	private int id;
	private int rank;
	private String nameA;
	private String nameB;
	private String nameC;
	private int count;

	public final int getId () {
		return id;
	}

	public final void setId (int id) {
		this.id = id;
	}

	public final void setNameA (String nameA) {
		this.nameA = nameA;
	}

	public final int getCount () {
		return count;
	}

	public final void setCount (int count) {
		this.count = count;
	}

	public final void setNameB (String nameB) {
		this.nameB = nameB;
	}

	public final int getRank () {
		return rank;
	}

	public final void setRank (int rank) {
		this.rank = rank;
	}

	public final void setNameC (String nameC) {
		this.nameC = nameC;
	}

	public final String getNameA () {
		return nameA;
	}

	public final String getNameB () {
		return nameB;
	}

	public final String getNameC () {
		return nameC;
	}
}
