/*
 * Compares Mission objects by ascending sort order; passing any other type throws
 * ClassCastException.
 */
package com.branelia.kingdoms2.ui.hero;

import java.util.Comparator;

import com.branelia.kingdoms2.model.Mission;

final class ItemRankComparator implements Comparator{
	final QuestDetailWindow page;
	ItemRankComparator(QuestDetailWindow _page){
		page=_page;
	}
	@Override
	public final int compare(Object arg0, Object arg1) {
		Mission p1=(Mission)arg0;
		Mission p2=(Mission)arg1;
		// Subtraction sets the order, e.g. orders 2 and 5 give -3, so order 2 sorts first.
		return p1.getSortOrder() - p2.getSortOrder();
	}
}
