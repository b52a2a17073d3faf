/*
 * Shows the battle logs of one type on a single page. loadPage fetches all logs, keeps those of
 * this page's type and reports the kept count as the total. Type 4 uses BattleLogAdapter and every
 * other type uses BattleLogAdapter2.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.model.BattleLog;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.adapter.BattleLogAdapter;
import com.branelia.kingdoms2.ui.adapter.BattleLogAdapter2;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of battle log from BattleLogPage: the type is the log type the server gives, 1 for the
 * attack log, 2 for the beaten log and 4 for the great battle log, which are also the rows'
 * positions there plus one. Great battle logs name both sides, whose records are loaded with the
 * page.
 */
public final class BattleLogPage2 extends PagedListPage {
	private final int type;
	private final String title;

	public BattleLogPage2(int type, String title) {
		this.type = type;
		this.title = title;
	}

	@Override
	protected final void initViews() {
		// createAdapter returns this field, so it is chosen here, before the frame and the first
		// load need it.
		adapter = 4 == type ? new BattleLogAdapter() : new BattleLogAdapter2();
		initFrame(title);
		reloadFirstPage();
	}

	@Override
	protected final ListAdapter createAdapter() {
		return adapter;
	}

	@Override
	protected final String getEmptyDesc() {
		return "暂无" + title;
	}

	/**
	 * The server sends the whole log at once, so everything lands on the first page.
	 */
	@Override
	public final void loadPage(PagedList page) throws GameException {
		List logs = new ArrayList();
		for (Object o : ServerApi.getInstance().requestBattleLogs()) {
			if (((BattleLog) o).getType() == type)
				logs.add(o);
		}
		if (4 == type)
			CacheManager.loadArmyRecords(logs);
		page.setItems(logs);
		// The total is the count kept on this page: 3 matching logs out of 10 give 3 items and a
		// total of 3.
		page.setTotalCount(logs.size());
	}

	@Override
	public final void onItemSelected(Object item) {
	}

	@Override
	protected final void appendPage() {
		super.appendPage();
		// The empty text is refreshed after each page lands, so a type with no logs shows it.
		updateEmptyState();
	}
}
