package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.OrderedEntry;

import java.util.Comparator;

/**
 * Sorts by ascending order value. The subtraction can overflow when the two values are far apart,
 * for example close to Integer.MIN_VALUE and MAX_VALUE.
 */
final class OrderedEntryComparator implements Comparator {
	final OrderedEntryCache owner;

	OrderedEntryComparator(final OrderedEntryCache cache) {
		this.owner = cache;
	}

	public final int compare(final Object obj1, final Object obj2) {
		final OrderedEntry a = (OrderedEntry) obj1;
		final OrderedEntry b = (OrderedEntry) obj2;
		return a.getOrder() - b.getOrder();
	}
}
