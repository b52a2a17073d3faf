/*
 * Shows the hero table in a grid, with the number of heroes in the right button. loadHeroes reads
 * every prop of propHeroTable before open, because initViews fills the grid from heroes and
 * createRightButton counts them.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.GridView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.ui.adapter.HeroStatisticsAdapter;

import java.util.List;

/**
 * Grid of every hero of the hero table with the total in the right button.
 */
public final class HeroAtlasPage extends BaseFrame {
	private List heroes;

	@Override
	protected void initViews() {
		super.initFrame("武将图鉴");
		super.setContentLayout(R.layout.hero_statistics);
		GridView gridView = (GridView) this.contentView.findViewById(R.id.gridView);
		HeroStatisticsAdapter adapter = new HeroStatisticsAdapter();
		// heroes is only set by loadHeroes, so this page has to be opened through that method.
		adapter.addAll(this.heroes);
		gridView.setAdapter(adapter);
	}

	@Override
	protected View createRightButton() {
		return new RaisedButtonView("共计:" + this.heroes.size()).getRootView();
	}

	/**
	 * Reads the heroes before the frame is built, so it shows the current table.
	 */
	public void loadHeroes() {
		this.heroes = CacheManager.propHeroTable.getAllProps();
		open();
	}
}
