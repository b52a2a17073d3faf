/*
 * Lists the player's heroes. Each onShow re-reads them from GameState, sorts them and refills the
 * adapter. The header then shows the hero count against capacity before the base class's onShow.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.ui.adapter.HeroListAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 将领列表
 * 
 */
public final class HeroListWindow extends BaseListFrame {

	private List heroes;

	private RaisedButtonView header;

	@Override
	protected final View createHeaderView() {
		header = new RaisedButtonView("");
		return header.getRootView();
	}

	@Override
	public final void onShow() {
		List heroes = GameState.armies.getHeroes();
		// Reorders the list object returned by getHeroes by the heroes' natural ordering, so the
		// elements must be Comparable.
		Collections.sort(heroes);
		this.heroes = heroes;
		adapter.clear();
		adapter.addAll(this.heroes);
		adapter.notifyDataSetChanged();
		updateEmptyState();

		// Counted after sorting from the same list the adapter received.
		int heroCount = this.heroes.size();
		header.setName("将领:" + heroCount + "/"
				+ GameState.session.getHeroCapacity());
		super.onShow();
	}

	@Override
	protected final void initViews() {
		super.initFrame("将领列表");
	}

	@Override
	protected final ListAdapter createAdapter() {
		return new HeroListAdapter();
	}

	@Override
	protected final String getEmptyDesc() {
		return "您的幕府中一名将领都没有<br><br>快去[酒馆]中招募将领吧";
	}
}
