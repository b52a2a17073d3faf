/*
 * Plain data with no logic or checks: each of the six fields has a final getter and setter that
 * pass values straight through, so unset strings read as null and unset numbers as 0, and equality
 * stays identity-based since equals is not overridden.
 */
package com.branelia.kingdoms2.model;

/**
 * Simple record of an id, rank, count, title, icon and description, all set field by field.
 */
public final class NamedRecord {
	private int id;
	private int rank;
	private String title;
	private String icon;
	private String desc;
	private int count;

	public final int getId () {
		return id;
	}

	public final void setId (int id) {
		this.id = id;
	}

	public final void setTitle (String title) {
		this.title = title;
	}

	public final int getCount () {
		return count;
	}

	public final void setCount (int count) {
		this.count = count;
	}

	public final void setIcon (String icon) {
		this.icon = icon;
	}

	public final int getRank () {
		return rank;
	}

	public final void setRank (int rank) {
		this.rank = rank;
	}

	public final void setDesc (String desc) {
		this.desc = desc;
	}

	public final String getTitle () {
		return title;
	}

	public final String getIcon () {
		return icon;
	}

	public final String getDesc () {
		return desc;
	}
}
