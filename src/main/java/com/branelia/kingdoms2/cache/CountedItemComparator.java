/*
 * Orders counted items by level, highest first, and breaks level ties by total, highest first;
 * levels 5 and 3 put the level 5 item first.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.CountedItem;

import java.util.Comparator;

final class CountedItemComparator implements Comparator {
	CountedItemComparator() {
		super();
	}

	@Override
	public final int compare(Object a, Object b) {
		CountedItem itemA = (CountedItem) a;
		CountedItem itemB = (CountedItem) b;
		return itemA.getLevel() == itemB.getLevel() ? itemB.getTotal()
				- itemA.getTotal() : itemB.getLevel() - itemA.getLevel();
	}
}
