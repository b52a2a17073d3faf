/*
 * Sorts building-type entries by ascending type. Since type is a short, as BuildingTypeTable's
 * Short key shows, the subtraction cannot overflow int.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.StatusEntry;

import java.util.Comparator;

final class BuildingTypeComparator implements Comparator {

	final BuildingTypeTable table;

	BuildingTypeComparator(BuildingTypeTable table) {
		this.table = table;
	}

	@Override
	public final int compare(Object a, Object b) {
		StatusEntry sa = (StatusEntry) a;
		StatusEntry sb = (StatusEntry) b;
		return sa.getType() - sb.getType();
	}

}
