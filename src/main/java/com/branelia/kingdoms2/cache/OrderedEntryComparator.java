/*
 * Orders TimedRecord objects ascending by getOrder, holding the PropBonusTable passed at
 * construction.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.TimedRecord;

import java.util.Comparator;

final class OrderedEntryComparator implements Comparator {
	final PropBonusTable owner;

	OrderedEntryComparator(final PropBonusTable cache) {
		this.owner = cache;
	}

	public final int compare(final Object first, final Object second) {
		final TimedRecord a = (TimedRecord) first;
		final TimedRecord b = (TimedRecord) second;
		// Negative when first's order is lower, e.g. orders 2 and 5 give -3.
		return a.getOrder() - b.getOrder();
	}
}
