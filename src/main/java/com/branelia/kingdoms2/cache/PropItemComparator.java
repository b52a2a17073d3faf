/*
 * Sorts StatusInfo items by score, lowest first, for PropItemTable.getSortedItems.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.StatusInfo;

import java.util.Comparator;

final class PropItemComparator implements Comparator {
	final PropItemTable itemTable;

	PropItemComparator(PropItemTable itemTable) {
		this.itemTable = itemTable;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		StatusInfo t1 = (StatusInfo) o1;
		StatusInfo t2 = (StatusInfo) o2;
		return t1.getScore() - t2.getScore();
	}
}
