/*
 * Mutable record of an int id with a name and a description. The id is zero and both strings are
 * null until their setters run.
 */
package com.branelia.kingdoms2.model;

public final class Tag
{
	private int id;
	private String name;
	private String description;

	public final int getId()
	{
		return id;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void setId(int id)
	{
		this.id = id;
	}

	public final String getName()
	{
		return name;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	public final String getDescription()
	{
		return description;
	}
}
