/*
 * A mutable holder for one chapter drop, filled and read through plain accessors with no checks.
 * The chapter id ties the drop to its chapter, and the visible flag is kept alongside the item
 * values without affecting them.
 */
package com.branelia.kingdoms2.model;

/**
 * One drop of a campaign chapter: the item type, id and count, and whether it is shown.
 */
public final class DropInfo {
	private int chapterId;
	private int type;
	private int id;
	private int count;
	private boolean visible;

	public final int getChapterId() {
		return chapterId;
	}

	public final void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}
}
