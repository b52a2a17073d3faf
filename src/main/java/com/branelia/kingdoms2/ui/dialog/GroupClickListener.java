/*
 * A group-click handler for HeroListPage's expandable list that always reports the click as
 * handled.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps the groups of HeroListPage open: a click on a group header is consumed.
 */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final HeroListPage page;

	GroupClickListener(HeroListPage page) {
		this.page = page;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true tells ExpandableListView the click is consumed, so it never collapses or
		// expands the group.
		return true;
	}
}
