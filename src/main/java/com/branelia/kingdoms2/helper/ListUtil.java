/*
 * Removes from list, in place through its iterator, every element that candidates contains by
 * equals, avoiding a ConcurrentModificationException.
 */
package com.branelia.kingdoms2.helper;

import java.util.Iterator;
import java.util.List;

public final class ListUtil {

	@SuppressWarnings("unchecked")
	public static void removeMatching(List list, List candidates) {
		final Iterator iter = list.iterator();
		while (iter.hasNext()) {
			if (candidates.contains(iter.next())) {
				iter.remove();
			}
		}
	}

}
