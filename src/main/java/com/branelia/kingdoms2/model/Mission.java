/*
 * Mutable record for a mission: id, cost, duration, level, name, description, a sort order and a
 * byte kind. All are set through plain setters with no validation, so the strings stay null and
 * the numbers zero until set.
 */
package com.branelia.kingdoms2.model;

public final class Mission
{
	private int id;
	private int cost;
	private int duration;
	private int level;
	private String name;
	private String description;
	private int sortOrder;
	/**
	 * Stored as a byte, so kind only holds values from -128 to 127.
	 */
	private byte kind;

	public final int getId()
	{
		return id;
	}

	public final void setKind(byte kind)
	{
		this.kind = kind;
	}

	public final void setId(int id)
	{
		this.id = id;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	public final int getLevel()
	{
		return level;
	}

	public final void setLevel(int level)
	{
		this.level = level;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final int getCost()
	{
		return cost;
	}

	public final void setCost(int cost)
	{
		this.cost = cost;
	}

	public final int getDuration()
	{
		return duration;
	}

	public final void setDuration(int duration)
	{
		this.duration = duration;
	}

	public final String getDescription()
	{
		return description;
	}

	public final void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public final byte getKind()
	{
		return kind;
	}

	public final String getName()
	{
		return name;
	}

	public final int getSortOrder()
	{
		return sortOrder;
	}
}
