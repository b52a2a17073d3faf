/*
 * Shows every building type from buildingTypeTable, sorted by ascending amount, with the same
 * four-row resource header that onShow rebinds on each show.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.IntPair3;
import com.branelia.kingdoms2.model.StatusEntry;
import com.branelia.kingdoms2.ui.adapter.BuildingTypeAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BuildPanel extends BaseListFrame {

	@Override
	protected int getRefreshInterval() {
		// Refresh interval passed to the base frame: 10,000.
		return 10 * 1000;
	}

	@Override
	public void onShow() {
		super.onShow();
		// The rows are tagged 1, 5, 2 and 4, with values taken from the session, the city and the
		// fief data.
		List<IntPair3> rows = new ArrayList<IntPair3>();
		IntPair3 pair = new IntPair3();
		pair.setFirst(1);
		pair.setSecond(GameState.session.getMoney());
		rows.add(pair);
		pair = new IntPair3();
		pair.setFirst(5);
		pair.setSecond(GameState.cityInfo.getResourceTotal());
		rows.add(pair);
		pair = new IntPair3();
		pair.setFirst(2);
		pair.setSecond(GameState.session.getCurrency());
		rows.add(pair);
		pair = new IntPair3();
		pair.setFirst(4);
		pair.setSecond(GameState.fiefData.getTotal());
		rows.add(pair);
		ViewUtils.bindAttributeRows(rootView, rows, true, GameState.session);
	}

	@Override
	protected void initViews() {
		adapter = new BuildingTypeAdapter();
		List<StatusEntry> entries = CacheManager.buildingTypeTable
				.sortedList();
		// Ascending by amount: entries with amounts 3 and 7 compare as -4.
		Collections.sort(entries, new Comparator<StatusEntry>() {

			@Override
			public int compare(StatusEntry lhs, StatusEntry rhs) {
				return lhs.getAmount() - rhs.getAmount();
			}

		});
		// The type list is filled only here, once, and onShow leaves it untouched.
		adapter.addAll(entries);
		super.initFrame("建造建筑");
		setUpInfo(R.layout.user_info_head);
	}

	@Override
	protected ListAdapter createAdapter() {
		return adapter;
	}

}
