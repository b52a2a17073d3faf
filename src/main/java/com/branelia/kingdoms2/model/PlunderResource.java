/*
 * Holds one plunder resource row as four ints set column by column, with no checks. A value that
 * is never set stays 0.
 */
package com.branelia.kingdoms2.model;

/**
 * Plunder resource row keyed by left, then top and right.
 */
public final class PlunderResource {
	private int left;
	private int top;
	private int right;
	private int bottom;

	public final int getLeft() {
		return left;
	}

	public final void setLeft(int left) {
		this.left = left;
	}

	public final int getTop() {
		return top;
	}

	public final void setTop(int top) {
		this.top = top;
	}

	public final int getRight() {
		return right;
	}

	public final void setRight(int right) {
		this.right = right;
	}

	public final void setBottom(int bottom) {
		this.bottom = bottom;
	}
}
