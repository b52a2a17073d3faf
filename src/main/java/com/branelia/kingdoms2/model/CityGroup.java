/*
 * Mutable holder for a count, an untyped item List and an ArmyRecord detail. setItems keeps the
 * caller's list itself, so later changes to it show through getItems.
 */
package com.branelia.kingdoms2.model;

import java.util.List;

public final class CityGroup
{
	private int count;
	private List items;
	private ArmyRecord detail;

	public final int getCount()
	{
		return count;
	}

	public final void setItems(List items)
	{
		this.items = items;
	}

	public final void setDetail(ArmyRecord detail)
	{
		this.detail = detail;
	}

	public final void setCount(int count)
	{
		this.count = count;
	}

	public final List getItems()
	{
		return items;
	}
}
