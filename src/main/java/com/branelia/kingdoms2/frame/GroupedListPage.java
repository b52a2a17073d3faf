/*
 * Shows a fixed list of TaskRecord groups in an expandable list, pages through them in memory and
 * keeps every group expanded. Each loadPage takes a sublist of groups, fetches from the cache the
 * ArmyRecord for each distinct non-negative kind in it and attaches the matching record to each
 * group as its owner. onLoadFinished then gives the adapter the full group list and the optional
 * summary garrison. The constructor binds the adapter, expands the groups and starts the first
 * load, in that order; setGroups repeats the last two steps.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.BuffDefinition;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.SideRecord;
import com.branelia.kingdoms2.model.TaskRecord;
import com.branelia.kingdoms2.proto.TaskList;
import com.branelia.kingdoms2.ui.adapter.GroupedListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class GroupedListPage extends ExpandableListPage {

	private List groups;
	private BuffDefinition itemProvider;
	
	private TaskList dataSource;
	
	private SideRecord summary;
    
	public GroupedListPage(ExpandableListView expandableListView, View loadingIndicatorView, TaskList dataSource, 
			BuffDefinition itemProvider, List groups, SideRecord summary) {
		super(expandableListView, loadingIndicatorView, null);
		this.dataSource = dataSource;
		this.groups = groups;
		this.itemProvider = itemProvider;
		this.summary = summary;
		
		bindAdapter();
		
		expandAllGroups();
		
		reload();
	}
	
	/**
	 * Expands by index over the current groups list and installs the group click handler again on
	 * each call.
	 */
	private void expandAllGroups() {
		for (int i = 0; i < groups.size(); i++) {
			listView.expandGroup(i);
		}
		
		listView.setOnGroupClickListener(new GroupClickListener(this));
	}
	
	@Override
	protected final BaseExpandableListAdapter createAdapter() {
		return new GroupedListAdapter(listView, dataSource, itemProvider);
	}

	@Override
	public final void loadPage(PagedList pagedList) throws GameException {
        // With position 40, page size 20 and 50 groups, the end is clipped from 60 to 50 and the
        // page is groups 40 to 49. A position past the end, such as 60, returns an empty page.
        int startPosition = pagedList.getPosition();
        int endPosition = startPosition + pagedList.getPageSize();

        if (endPosition > groups.size())
        	endPosition = groups.size();

        if (startPosition > endPosition) {
        	pagedList.setItems(new ArrayList());
        	pagedList.setTotalCount(groups.size());
        	return;
        }
        
        // subList is a view backed by groups, so setOwner below changes the same records that the
        // adapter receives.
        List subGroups = groups.subList(startPosition, endPosition);

		List kindIdList = new ArrayList();
        for (TaskRecord s : (List<TaskRecord>) subGroups) {
        	// Kinds are deduplicated, and negative kinds are never looked up, so those groups get
        	// no owner.
        	if (!kindIdList.contains(s.getKind()) && s.getKind()>=0) {
                kindIdList.add(s.getKind());
        	}
        }
        List<ArmyRecord> records = CacheManager.userLoader.getAts(kindIdList);
        
        for (ArmyRecord r : records) {
            for (TaskRecord s : (List<TaskRecord>) subGroups) {
                // A record is attached to every group in the page with its kind; if two records
                // share a kind, the later one wins.
                if (s.getKind() == r.getKindId()) {
                	s.setOwner(r);
                }
            }
        }

        pagedList.setItems(subGroups);
        // The total is the full group count, not the page size.
        pagedList.setTotalCount(groups.size());
	}
	
	public final void setGroups(List groups) {
		this.groups = groups;
		expandAllGroups();
		reload();
	}

	@Override
	protected final void onLoadFinished() {
		// The adapter receives the whole groups list, not just the loaded page; the base class
		// then advances the pager.
		GroupedListAdapter adapter_ = (GroupedListAdapter) this.adapter;
		adapter_.setGroups(groups);
		
		// Without a summary, the adapter's summary data is left unchanged.
		if (summary != null) {
			adapter_.setSummaryData(summary.getGarrison());
		}
		
		super.onLoadFinished();
	}
}
