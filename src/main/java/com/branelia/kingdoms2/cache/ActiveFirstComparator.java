/*
 * Sorts active Formations before inactive ones.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.Formation;

import java.util.Comparator;

final class ActiveFirstComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		Formation f1 = (Formation)o1;
		Formation f2 = (Formation)o2;
		if (f1.isActive() && !f2.isActive())
			return -1;
		if (!f1.isActive() && f2.isActive())
			return 1;
		// Returning 0 for two formations in the same state lets a stable sort keep their existing
		// order.
		return 0;
	}

}
