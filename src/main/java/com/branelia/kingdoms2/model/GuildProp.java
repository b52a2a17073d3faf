/*
 * A mutable prop row keyed by id whose limit can be read back. Item id, item count and price can
 * be set but have no getters.
 */
package com.branelia.kingdoms2.model;

/**
 * Guild prop row: the member limit it applies to, the item it grants and its price.
 */
public final class GuildProp {
	private int id;
	private int limit;
	private int itemId;
	private int itemCount;
	private int price;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getLimit() {
		return limit;
	}

	public final void setLimit(int limit) {
		this.limit = limit;
	}

	public final void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public final void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public final void setPrice(int price) {
		this.price = price;
	}
}
