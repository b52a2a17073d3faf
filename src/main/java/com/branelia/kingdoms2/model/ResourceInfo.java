/*
 * Mutable holder for one resource's attributes. Each setter stores its value as given, with no
 * range or null checks.
 */
package com.branelia.kingdoms2.model;

public final class ResourceInfo {

	private int id;
	private String name;
	private int type;
	private String text;
	private int count;
	private String info;
	private int power;
	/**
	 * Stored as a byte, so only values from -128 to 127 fit. The caller narrows any int before
	 * calling the setter.
	 */
	private byte quality;
	private int cap;
	/**
	 * A byte like quality, with the same -128 to 127 range.
	 */
	private byte grade;


	public final int getId() {
		return id;
	}
	
	public final void setQuality(byte quality) {
		this.quality = quality;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getType() {
		return type;
	}

	public final void setInfo(String info) {
		this.info = info;
	}

	public final void setGrade(byte grade) {
		this.grade = grade;
	}

	public final void setType(int type) {
		this.type = type;
	}
	
	
	public final byte getQuality() {
		return quality;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final String getName() {
		return name;
	}

	public final void setPower(int power) {
		this.power = power;
	}

	public final byte getGrade() {
		return grade;
	}

	public final void setCap(int cap) {
		this.cap = cap;
	}
	
	/**
	 * Returns the count last set, or 0 if it was never set.
	 */
	public final int getCount() {
		return count;
	}

	/**
	 * The last column: the icon file of this NPC owner.
	 */
	public final String getText() {
		return text;
	}

}
