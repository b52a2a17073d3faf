/*
 * Lists the owned heroes in a HeroListAdapter3, with a hint to recruit when there are none.
 * loadSortedHeroes must be used instead of a bare open, since createAdapter reads heroes, which
 * only that method sets.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.ui.adapter.HeroListAdapter3;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The player's heroes to pick one for strengthening; a row opens that hero.
 */
public final class HeroEnhanceListPage extends BaseListFrame {
	private List heroes;

	/**
	 * Sorts the owned heroes by their natural order and opens the list with them.
	 */
	public final void loadSortedHeroes() {
		heroes = GameState.armies.getHeroes();
		// Sorts the list returned by GameState.armies in place, using the heroes' own compareTo.
		Collections.sort(heroes);
		open();
	}

	@Override
	protected final void initViews() {
		initFrame("将领强化");
		updateEmptyState();
	}

	@Override
	protected final ListAdapter createAdapter() {
		HeroListAdapter3 adapter = new HeroListAdapter3();
		adapter.addAll(heroes);
		return adapter;
	}

	@Override
	protected final String getEmptyDesc() {
		return "您的幕府中一名将领都没有<br><br>快去[酒馆]中招募将领吧";
	}
}
