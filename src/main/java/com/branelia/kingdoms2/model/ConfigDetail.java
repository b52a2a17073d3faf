/*
 * Mutable detail record tied to one Config. Name, description and icon start as empty strings,
 * label starts null, and the int fields start at zero, with every field set later through plain
 * setters.
 */
package com.branelia.kingdoms2.model;

public final class ConfigDetail
{
	private int level;
	private int count;
	private int priority;
	private String name;
	private String description;
	private String icon;
	private int kind;
	private int rate;
	private String label;
	/**
	 * Package-visible back-reference to the Config that created this detail. Config passes itself
	 * in when it initialises its detail field.
	 */
	final Config owner;

	public ConfigDetail(Config owner)
	{
		this.owner = owner;
		// These three strings default to empty rather than null, so callers can read them without
		// a null check. Label gets no such default and stays null until setLabel runs.
		this.name = "";
		this.description = "";
		this.icon = "";
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void setLevel(int level)
	{
		this.level = level;
	}

	public final int getLevel()
	{
		return level;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	public final void setCount(int count)
	{
		this.count = count;
	}

	public final int getCount()
	{
		return count;
	}

	public final void setPriority(int priority)
	{
		this.priority = priority;
	}

	public final void setIcon(String icon)
	{
		this.icon = icon;
	}

	public final String getName()
	{
		return name;
	}

	public final String getDescription()
	{
		return description;
	}

	public final String getIcon()
	{
		return icon;
	}

	public final void setKind(int kind)
	{
		this.kind = kind;
	}

	public final void setRate(int rate)
	{
		this.rate = rate;
	}

	/**
	 * Troops granted per 1000 power.
	 */
	public final int getRate()
	{
		return rate;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * The drawable name of the card's front.
	 */
	public final String getLabel()
	{
		return label;
	}
}
