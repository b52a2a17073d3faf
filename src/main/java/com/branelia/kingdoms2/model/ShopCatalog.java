/*
 * Loads shop.csv through CsvCache: each line becomes a ShopItem keyed by its id, and every value
 * given to put is also kept in a list. After loading, that list is sorted by ShopItem's order.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CsvCache;
import com.branelia.kingdoms2.exception.GameException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShopCatalog extends CsvCache {
	private List shopItems = new ArrayList();

	@Override
	public final String getFileName() {
		return "shop.csv";
	}

	@Override
	public final Object parseLine(String s) {
		return ShopItem.parse(s);
	}

	@Override
	public final Object toKey(Object t) {
		return ((ShopItem) t).getId();
	}

	public final List getShopItems() {
		return shopItems;
	}

	@Override
	public final synchronized void load() throws GameException {
		// Sorts once, after the parent load, so the list ends up ordered by sortOrder and then by
		// subOrder.
		super.load();
		Collections.sort(this.shopItems);
	}

	@Override
	protected final void put(Object value) {
		// Appends without checking for an existing id, so the list keeps every value passed in.
		shopItems.add((ShopItem) value);
	}
}
