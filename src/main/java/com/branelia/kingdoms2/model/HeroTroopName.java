/*
 * Holds one troop name row as an int id and three strings, stored as given with no parsing or
 * checks. A string that was never set stays null.
 */
package com.branelia.kingdoms2.model;

/**
 * Troop name row: id, name, description, icon.
 */
public final class HeroTroopName {
	private int id;
	private String name;
	private String desc;
	private String icon;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}
}
