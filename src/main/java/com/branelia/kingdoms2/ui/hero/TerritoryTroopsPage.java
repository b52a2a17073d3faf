/*
 * List page for an army's territory troops and its guard general. loadCity stores the army and a
 * fresh empty hero, then starts GarrisonLoadTask, which fills the shared adapter and the general
 * fields. createHeaderView builds the guard header from those fields. onHide starts
 * GarrisonSetTask to send the selected general as the new guard.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.ViewGroup;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.HeroItemView;
import com.branelia.kingdoms2.model.ActivityInfo;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.SoldierAdapter;

public final class TerritoryTroopsPage extends BaseListFrame {
	Army2 cityData;
	Hero selectedGeneral;
	Garrison generalInfo;
	ActivityInfo garrisonInfo;
	/**
	 * createAdapter returns this same instance, so the tasks' writes to it show in the list.
	 */
	SoldierAdapter adapter = new SoldierAdapter();
	private HeroItemView panel;

	public final void loadCity(Army2 cityData) {
		this.cityData = cityData;
		this.selectedGeneral = Hero.createEmpty();
		new GarrisonLoadTask(this, (byte) 0).start();
	}

	@Override
	public final void onHide() {
		super.onHide();
		if (this.panel != null) {
			this.panel.refresh();
		}
		// Only cached armies get a guard update, and GarrisonSetTask.start further skips it when
		// the selection matches the current guard.
		if (GameState.fiefs.containsPending(this.cityData.getArmyId())) {
			new GarrisonSetTask(this, (byte) 0).start();
		}
	}

	@Override
	protected final void initViews() {
		super.initFrame("领地部队");
	}

	@Override
	protected final ListAdapter createAdapter() {
		return this.adapter;
	}

	@Override
	protected final View createHeaderView() {
		ViewGroup headerView = null;
		// With neither a cached army nor loaded general info, the page gets no header.
		if (GameState.fiefs.containsPending(this.cityData.getArmyId())) {
			this.panel = new HeroItemView(this.selectedGeneral, this.cityData);
			headerView = this.panel.getItemView();
		} else if (this.generalInfo != null) {
			this.panel = new HeroItemView(this.generalInfo, (byte) 0);
			headerView = this.panel.getItemView();
		}
		return headerView;
	}
}
