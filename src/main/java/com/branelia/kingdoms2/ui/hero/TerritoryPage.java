package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.UnitInfo;

/**
 * One of the player's territories: its region's clan, and the detail, build, action, battle and
 * abandon buttons.
 */
public final class TerritoryPage extends BaseFrame {
	Army2 territory;
	/**
	 * The clan of the territory's region; null until LoadInfoTask has run, or when it failed.
	 */
	UnitInfo info;

	@Override
	protected final void initViews() {
		super.initFrame(territory.getName());
		setContentLayout(R.layout.territory_info);
		rootView.findViewById(R.id.detailBtn).setOnClickListener(new ShowDetailClickListener(this));
		rootView.findViewById(R.id.buildBtn).setOnClickListener(new BuildClickListener(this));
		rootView.findViewById(R.id.actionBtn).setOnClickListener(new CityActionClickListener(this));
		rootView.findViewById(R.id.otherBtn).setOnClickListener(new CityOtherClickListener(this));
		rootView.findViewById(R.id.abandonBtn).setOnClickListener(new AbandonClickListener(this));
	}

	@Override
	public final void onShow() {
		ViewUtils.setChildText(rootView, R.id.name, territory.getName());
		ViewUtils.setChildText(rootView, R.id.desc, info != null ? "所属: " + info.getName() : "");
		super.onShow();
	}
}
