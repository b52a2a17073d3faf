/*
 * Mutable holder for three int slots: first, second and third. Each is zero until set and reads
 * back unchanged, and no slot depends on another.
 */
package com.branelia.kingdoms2.model;

/**
 * Three ints.
 */
public final class Triple
{
	private int first;
	private int second;
	private int third;

	public final int getFirst()
	{
		return first;
	}

	public final void setFirst(int first)
	{
		this.first = first;
	}

	public final int getThird()
	{
		return third;
	}

	public final int getSecond()
	{
		return second;
	}

	public final void setSecond(int second)
	{
		this.second = second;
	}

	public final void setThird(int third)
	{
		this.third = third;
	}
}
