/*
 * Mutable min and max ints. Nothing checks that min stays at or below max.
 */
package com.branelia.kingdoms2.model;

public final class Range
{
	private int min;
	private int max;

	public final int getMin()
	{
		return min;
	}

	public final void setMin(int min)
	{
		this.min = min;
	}

	public final int getMax()
	{
		return max;
	}

	public final void setMax(int max)
	{
		this.max = max;
	}
}
