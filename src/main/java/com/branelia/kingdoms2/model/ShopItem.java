/*
 * Parses one shop CSV line into an item id, a sort order, a sub order, a price and a count, and
 * links the id to its StatusInfo in the prop table. compareTo orders items by sort order, then by
 * sub order.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;

public final class ShopItem implements Comparable {
	private int id;
	private StatusInfo item;
	private int count;
	private int price;
	private int sortOrder;
	private int subOrder;

	public static ShopItem parse(String s) {
		StringBuilder sb = new StringBuilder(s);
		ShopItem skuVo = new ShopItem();
		skuVo.id = CsvReader.readInt(sb);
		try {
			// A failed lookup is printed and leaves item null, and the parse still goes on.
			skuVo.item = (StatusInfo) CacheManager.propItemTable
					.get(Integer.valueOf(skuVo.id));
		} catch (GameException e) {
			e.printStackTrace();
		}
		// These four columns are read as strings and converted; a column that is not numeric
		// throws NumberFormatException.
		skuVo.sortOrder = Integer.valueOf(CsvReader.readString(sb)).intValue();
		skuVo.subOrder = Integer.valueOf(CsvReader.readString(sb)).intValue();
		skuVo.price = Integer.valueOf(CsvReader.readString(sb)).intValue();
		skuVo.count = Integer.valueOf(CsvReader.readString(sb)).intValue();
		return skuVo;
	}

	public final int getId() {
		return id;
	}

	public final StatusInfo getItem() {
		return item;
	}

	@Override
	public final int compareTo(Object o) {
		ShopItem other = (ShopItem) o;
		// Example: (sortOrder 2, subOrder 5) comes before (2, 7), which comes before (3, 1).
		return this.sortOrder == other.sortOrder ? this.subOrder - other.subOrder
				: this.sortOrder - other.sortOrder;
	}
}
