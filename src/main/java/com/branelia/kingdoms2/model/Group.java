/*
 * Mutable holder for an int id, a title and an ArrayList of items. setItems keeps the caller's
 * list itself, and getItems returns null until it is set.
 */
package com.branelia.kingdoms2.model;

import java.util.ArrayList;

public final class Group
{
	private int id;
	private String title;
	private ArrayList items;

	public final ArrayList getItems()
	{
		return items;
	}

	public final void setItems(ArrayList items)
	{
		this.items = items;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final void setId(int id)
	{
		this.id = id;
	}

	public final int getId()
	{
		return id;
	}

	public final String getTitle()
	{
		return title;
	}
}
