/*
 * Pages through a fixed list of TroopGroup entries shown in an expandable list, with every group
 * expanded at start. Each page's labels are filled from records loaded by user id. The constructor
 * stores the groups and the expand flag before bindAdapter, because createAdapter reads both.
 * Group clicks go to a GroupClickListener for the owning page.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.ExpandableListPage;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.TroopGroup;

import java.util.ArrayList;
import java.util.List;

final class ExpandableHeroList extends ExpandableListPage {
	private List groups;
	private boolean expanded;

	public ExpandableHeroList(HeroListPage page, ExpandableListView listView,
			View topView, View bottomView, List showGroups, boolean expand) {
		super(listView, topView, bottomView);
		groups = showGroups;
		expanded = expand;
		bindAdapter();
		for (int i = 0; i < showGroups.size(); i++)
			this.listView.expandGroup(i);
		this.listView.setOnGroupClickListener(new GroupClickListener(page));
	}

	@Override
	protected BaseExpandableListAdapter createAdapter() {
		return new HeroGroupAdapter(groups, expanded);
	}

	@Override
	public void loadPage(PagedList list) throws GameException {
		// Example: position 20, page size 10 and 25 groups give end 25 and items 20 to 24.
		// Position 30 also gives end 25, so start > end and an empty page is returned. The total
		// count is groups.size() in both paths.
		int start = list.getPosition();
		int end = start + list.getPageSize();
		if (end > groups.size())
			end = groups.size();
		if (start > end) {
			list.setItems(new ArrayList());
			list.setTotalCount(groups.size());
			return;
		}
		// The page holds the same TroopGroup objects as groups, so the labels set below stay on
		// the stored groups.
		List data = groups.subList(start, end);
		List<Integer> ids = new ArrayList<Integer>();
		for (Object obj : data) {
			TroopGroup group = (TroopGroup) obj;
			// Duplicates and negative user ids are skipped, so each kind is resolved once.
			if (!ids.contains(group.getUserId()) && group.getUserId() >= 0)
				ids.add(group.getUserId());
		}
		List<ArmyRecord> records = CacheManager.userLoader
				.getAts(ids);
		// Each record labels every group on the page whose user id equals its kind id, so groups
		// that share an id get the same label.
		for (ArmyRecord record : records)
			for (Object obj : data) {
				TroopGroup group = (TroopGroup) obj;
				if (group.getUserId() == record.getKindId())
					group.setLabel(record.getLabel());
			}
		list.setItems(data);
		list.setTotalCount(groups.size());
	}
}
