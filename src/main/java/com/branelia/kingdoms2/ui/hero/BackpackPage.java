/*
 * Lists the player's special items as hero souls, sorted with ItemOrderComparator before they
 * reach a StoreSoulAdapter. createAdapter fills the first list. refreshAdapter clears the list,
 * refills it from GameState.fiefSet and then updates the empty text.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.StoreSoulAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The hero souls the player holds, ordered by the heroes they belong to.
 */
public final class BackpackPage extends BaseListFrame {

	/**
	 * Orders two soul heroes: more stars first, then by hero type. A missing hero goes last.
	 */
	static int compareStates(CityState first, CityState second) {
		if (first == null)
			return second == null ? 0 : 1;
		if (second == null)
			return -1;
		if (first.getStar() != second.getStar())
			return second.getStar() - first.getStar();
		// When the stars are equal, the heroes are ordered by type id in ascending order.
		return first.getTypeId() - second.getTypeId();
	}

	@Override
	protected final void initViews() {
		initFrame("将魂");
		updateEmptyState();
	}

	@Override
	public final void refreshAdapter() {
		adapter.clear();
		// The items are read again from the fief set on every refresh, so items gained or spent
		// since the last show appear.
		adapter.addAll(getSouls());
		adapter.notifyDataSetChanged();
		updateEmptyState();
	}

	@Override
	protected final ListAdapter createAdapter() {
		StoreSoulAdapter adapter = new StoreSoulAdapter();
		adapter.addAll(getSouls());
		return adapter;
	}

	private List getSouls() {
		List souls = GameState.fiefSet.getSpecialItems();
		Collections.sort(souls, new ItemOrderComparator(this));
		return souls;
	}

	@Override
	protected final String getEmptyDesc() {
		return "暂无将魂";
	}
}
