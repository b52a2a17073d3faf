/*
 * Sorts ArmyEntry objects by ascending unit id.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.ArmyEntry;

import java.util.Comparator;

final class ByIdComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		ArmyEntry e1 = (ArmyEntry)o1;
		ArmyEntry e2 = (ArmyEntry)o2;
		// Ids 3 and 7 give -4, so unit 3 sorts first.
		return e1.getUnitId() - e2.getUnitId();
	}
}
