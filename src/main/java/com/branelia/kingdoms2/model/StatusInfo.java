/*
 * Describes one typed entry with display strings, numeric settings and a mode that selects an
 * action label. Identity rests on typeId alone: equals and hashCode ignore every other field, so
 * instances with the same typeId but different names or values collide in sets and maps. The four
 * generic text fields are reached only through role-named accessors, and the is/has helpers turn
 * flag, score, duration and mode into booleans.
 */
package com.branelia.kingdoms2.model;

public final class StatusInfo {
	private int typeId;
	private String name;
	private short shortCode;
	private int value;
	private int count;
	/**
	 * Read and written as the icon by getIcon and setIcon.
	 */
	private String text1;
	private int limit;
	/**
	 * The description, through getDescription and setDescription.
	 */
	private String text2;
	private int quantity;
	/**
	 * The type name, through getTypeName and setTypeName.
	 */
	private String text3;
	/**
	 * The quality, through getQuality and setQuality.
	 */
	private String text4;
	private int cost;
	private int duration;
	private int mode;
	private int extra;
	private int power;
	private int score;
	private int flag;
	private int slot;
	private int level;
	private int tier;
	private int order;

	public final int getTypeId () {
		return typeId;
	}

	public final void setTypeId (int typeId) {
		this.typeId = typeId;
	}

	public final String getName () {
		return name;
	}

	public final short getShortCode () {
		return shortCode;
	}

	public final void setShortCode (short shortCode) {
		this.shortCode = shortCode;
	}

	public final int getValue () {
		return value;
	}

	public final int getQuantity () {
		return quantity;
	}

	@Override
	public final boolean equals (Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (getClass() != object.getClass())
			return false;
		StatusInfo other = (StatusInfo) object;
		if (typeId != other.typeId)
			return false;
		return true;
	}

	public final int getDuration () {
		return duration;
	}

	public final void setCount (int count) {
		this.count = count;
	}

	public final void setQuantity (int quantity) {
		this.quantity = quantity;
	}

	public final void setCost (int cost) {
		this.cost = cost;
	}

	public final String getIcon () {
		return text1;
	}

	@Override
	public final int hashCode () {
		// Depends only on typeId, matching equals, so equal instances share a hash.
		return (this.typeId + 31);
	}

	public final void setValue (int value) {
		this.value = value;
	}

	public final void setDuration (int duration) {
		this.duration = duration;
	}

	public final void setLimit (int limit) {
		this.limit = limit;
	}

	public final void setFlag (int flag) {
		this.flag = flag;
	}

	public final int getLimit () {
		return limit;
	}

	public final void setExtra (int extra) {
		this.extra = extra;
	}

	public final void setPower (int power) {
		this.power = power;
	}

	public final void setScore (int score) {
		this.score = score;
	}

	public final int getScore () {
		return score;
	}

	public final void setSlot (int slot) {
		this.slot = slot;
	}

	public final void setMode (int mode) {
		this.mode = mode;
	}

	public final void setOrder (int order) {
		this.order = order;
	}

	public final int getOrder () {
		return order;
	}

	public final void setTier (int tier) {
		this.tier = tier;
	}

	public final boolean isFlagSet () {
		// Only exactly 1 counts; a flag of 2 reads false.
		return (flag == 1);
	}

	public final boolean hasScore () {
		return (score > 0);
	}

	public final String getDescription () {
		return text2;
	}

	public final void setName (String name) {
		this.name = name;
	}

	public final int getCost () {
		return cost;
	}

	public final String getTypeName () {
		return text3;
	}

	public final void setIcon (String text1) {
		this.text1 = text1;
	}

	public final void setDescription (String text2) {
		this.text2 = text2;
	}

	public final void setQuality (String text4) {
		this.text4 = text4;
	}

	public final String getQuality () {
		return text4;
	}

	public final void setTypeName (String text3) {
		this.text3 = text3;
	}

	public final boolean hasDuration () {
		return (duration > 0);
	}

	public final void setLevel (int level) {
		this.level = level;
	}

	/**
	 * The player level needed to use the item.
	 */
	public final int getLevel () {
		return level;
	}

	public final boolean isModeSet () {
		// True for any non-zero mode, including ones describeMode has no label for: mode 4 gives
		// true here but "" there.
		return (mode != 0);
	}

	public final String describeMode () {
		// Modes 1, 2 and 3 map to "打开" (open), "使用" (use) and "鉴定" (identify); anything else
		// yields an empty string.
		if (mode == 1) {
			return "打开";
		} else if (mode == 2) {
			return "使用";
		} else if (mode == 3) {
			return "鉴定";
		} else {
			return "";
		}
	}
}
