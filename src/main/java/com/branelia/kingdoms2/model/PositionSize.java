/*
 * A plain mutable holder for a position (x, y), a size (width, height) and a depth; no bounds are
 * enforced.
 */
package com.branelia.kingdoms2.model;

public final class PositionSize {

	private int x;
	private int y;
	private int width;
	private int height;
	private int depth;

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

}
