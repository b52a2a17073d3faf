/*
 * Mutable pair of int x and y values, both zero until set.
 */
package com.branelia.kingdoms2.model;

public final class Coordinate
{
	private int x;
	private int y;

	public final int getX()
	{
		return x;
	}

	public final void setX(int x)
	{
		this.x = x;
	}

	public final int getY()
	{
		return y;
	}

	public final void setY(int y)
	{
		this.y = y;
	}
}
