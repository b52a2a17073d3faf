/*
 * Mutable record of a kind, a label, a rate, and a min and max value, with plain accessors.
 * Nothing ties min to max or limits rate, and label is null until set.
 */
package com.branelia.kingdoms2.model;

public final class Stats
{
	private int kind;
	private String label;
	private int rate;
	private int minValue;
	private int maxValue;

	public final int getKind()
	{
		return kind;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	public final void setKind(int kind)
	{
		this.kind = kind;
	}

	public final int getMaxValue()
	{
		return maxValue;
	}

	public final void setMinValue(int minValue)
	{
		this.minValue = minValue;
	}

	public final int getRate()
	{
		return rate;
	}

	public final void setMaxValue(int maxValue)
	{
		this.maxValue = maxValue;
	}

	public final String getLabel()
	{
		return label;
	}

	public final void setRate(int rate)
	{
		this.rate = rate;
	}
}
