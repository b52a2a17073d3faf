/*
 * A ListPage that open() reloads and then shows. loadPage builds its rows from the battle cache's
 * active records, keeping each army with a reinforce role, and cuts one page out of them. Picking
 * a row and the adapter's refresh callback both close the tip.
 */
package com.branelia.kingdoms2.ui.alert;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.ListPage;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.SearchFiefAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the fiefs of the running alliance battles that the player may reinforce. The adapter
 * moves the map to a fief when its row is tapped.
 */
public final class ReinforceTip extends ListPage {

	public ReinforceTip() {
		super();
		setTitle("增  援");
	}

	public final void open() {
		reload();
		bindDialog();
	}

	@Override
	public void loadPage(PagedList pagedList) {
		List fiefs = new ArrayList();
		// The active records are taken fresh on every reload, and records with no army are
		// skipped.
		for (SavedArmy record : (List<SavedArmy>) GameState.battleInfoCache.takeActiveRecords()) {
			if (record.getArmy() != null && record.getArmy().hasReinforceRole())
				fiefs.add(record.getArmy());
		}
		// Same slicing as the other fief lists: an offset past the end gives an empty page.
		int offset = pagedList.getPosition();
		// For example, with 7 fiefs, a page size of 5 and a position of 5, toIndex is 7 and the
		// page holds items 5 and 6. With a position of 10, toIndex is 7, which is below the
		// offset, so the page is empty. The total is 7 in both cases.
		int toIndex = Math.min(offset + pagedList.getPageSize(), fiefs.size());
		// The subList is copied, so the page does not remain a view onto the fiefs list.
		pagedList.setItems(offset > toIndex ? new ArrayList() : new ArrayList(fiefs.subList(offset, toIndex)));
		pagedList.setTotalCount(fiefs.size());
	}

	/**
	 * The row, which takes the map to its fief, closes the tip too.
	 */
	@Override
	protected ListAdapter createAdapter() {
		return new SearchFiefAdapter(new Refreshable() {
			@Override
			public void refresh() {
				close();
			}
		});
	}

	@Override
	public void onItemPicked(Object item) {
		close();
	}

	@Override
	protected void applyData() {
		super.applyData();
		// Runs after super.applyData, so the empty state is judged on the data just applied.
		updateEmptyState();
	}

	@Override
	protected String getEmptyText() {
		return "暂无需要增援的领地";
	}
}
