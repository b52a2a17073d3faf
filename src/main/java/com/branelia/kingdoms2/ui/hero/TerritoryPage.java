/*
 * Territory detail screen. setTerritory stores the territory and starts LoadInfoTask, which fills
 * info. initViews wires the seven buttons to their listeners, and onShow writes the name and owner
 * line. Troops and harvest are handled here; the other buttons have their own listener classes.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.ReceiveItemInvoker;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.UnitInfo;

/**
 * One of the player's territories: its owner's guild, and the detail, build, action, battle,
 * abandon, troops and harvest buttons.
 */
public final class TerritoryPage extends BaseFrame implements View.OnClickListener {
	Army2 territory;
	/**
	 * The guild of the territory's owner; null until LoadInfoTask has run, or when it failed.
	 */
	UnitInfo info;

	/**
	 * The page shows once the owner's guild has been looked up, whether or not that succeeded.
	 */
	public final void setTerritory(Army2 territory) {
		// Must be set before the frame builds, since initViews reads the territory's name and
		// whether it is a city army.
		this.territory = territory;
		new LoadInfoTask(this, (byte) 0).start();
	}

	@Override
	protected final void initViews() {
		super.initFrame(territory.getName());
		setContentLayout(R.layout.territory_info);
		rootView.findViewById(R.id.detailBtn).setOnClickListener(new ShowDetailClickListener(this));
		// 详情 is the demon gate's detail, whose data stands in the holy fief table
		if (!territory.isCityArmy())
			ViewUtils.hideChild(rootView, R.id.detailBtn);
		rootView.findViewById(R.id.buildBtn).setOnClickListener(new BuildClickListener(this));
		rootView.findViewById(R.id.actionBtn).setOnClickListener(new CityActionClickListener(this));
		rootView.findViewById(R.id.otherBtn).setOnClickListener(new CityOtherClickListener(this));
		rootView.findViewById(R.id.abandonBtn).setOnClickListener(new AbandonClickListener(this));
		rootView.findViewById(R.id.troopsBtn).setOnClickListener(this);
		rootView.findViewById(R.id.receiveBtn).setOnClickListener(this);
	}

	/**
	 * 部队 lists the territory's troops and its guard general; 收获 collects its resources.
	 */
	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.troopsBtn) {
			new TerritoryTroopsPage().loadCity(territory);
		} else {
			new ReceiveItemInvoker(territory.getArmyId()).start();
		}
	}

	@Override
	public final void onShow() {
		ViewUtils.setChildText(rootView, R.id.name, territory.getName());
		// Written on every show; while info is null the owner line stays blank.
		ViewUtils.setChildText(rootView, R.id.desc, info != null ? "所属: " + info.getName() : "");
		super.onShow();
	}
}
