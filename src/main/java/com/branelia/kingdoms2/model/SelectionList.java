/*
 * Keeps an order list of ids and a current record, and can move the current record's id to the
 * front of the order.
 */
package com.branelia.kingdoms2.model;

import java.util.List;

public final class SelectionList
{
	private List order;
	private NamedRecord2 current;

	public final NamedRecord2 getCurrent()
	{
		return current;
	}

	public final void setCurrent(NamedRecord2 current)
	{
		this.current = current;
	}

	public final void setOrder(List order)
	{
		this.order = order;
	}

	public final List getOrder()
	{
		return order;
	}

	/**
	 * Removes the first matching id by value, not by index, then inserts it at 0. For example,
	 * [3,5,7] with current 5 becomes [5,3,7]. It locks on order, which must be non-null.
	 */
	public final List promoteCurrent()
	{
		synchronized (order)
		{
			if (current != null)
			{
				int currentId = current.getId();
				order.remove(Integer.valueOf(currentId));
				order.add(0, Integer.valueOf(currentId));
			}
		}
		return order;
	}
}
