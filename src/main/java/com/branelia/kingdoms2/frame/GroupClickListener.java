/*
 * Group click handler installed by GroupedListPage once it has expanded every group, so that the
 * groups stay open.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.widget.ExpandableListView;

// Prevents clicking group item to expand/collapse
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final GroupedListPage outer;
	
	GroupClickListener(GroupedListPage outer) {
		super();
		this.outer = outer;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}

}
