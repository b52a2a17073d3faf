/*
 * Mutable holder for three ints: count, capacity and limit. Nothing keeps count within capacity or
 * limit, so callers must set and check each one.
 */
package com.branelia.kingdoms2.model;

public final class Counters
{
	private int count;
	private int capacity;
	private int limit;

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int count)
	{
		this.count = count;
	}

	public final int getCapacity()
	{
		return capacity;
	}

	public final void setCapacity(int capacity)
	{
		this.capacity = capacity;
	}

	public final int getLimit()
	{
		return limit;
	}

	public final void setLimit(int limit)
	{
		this.limit = limit;
	}
}
