/*
 * Holds one quality row as an int id and four strings; only the description is reshaped when read.
 */
package com.branelia.kingdoms2.model;

/**
 * Quality row: id, name, font color, descriptions separated by br tags, icon.
 */
public final class HeroQuality {
	private int id;
	private String name;
	private String color;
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

	public final String getColor() {
		return color;
	}

	public final void setColor(String color) {
		this.color = color;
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

	public final String[] getDescs() {
		// Splits on the literal tag, since these characters have no special regex meaning.
		// "a<br>b" gives [a, b], and a text without the tag gives one element. Trailing empty
		// parts are dropped, and a desc never set is null, so this throws NullPointerException.
		return desc.split("<br>");
	}
}
