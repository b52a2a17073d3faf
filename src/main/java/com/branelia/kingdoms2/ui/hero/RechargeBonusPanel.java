/*
 * Lists active bonus records with a recharge button in the footer, which opens a RechargeScreen.
 * onShow writes money and currency into the header, then rebuilds the list from propBonusTable.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.TimedRecord;
import com.branelia.kingdoms2.ui.adapter.ActTypeAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.dialog.RechargeScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RechargeBonusPanel extends BaseListFrame {

	@Override
	protected View createFooterView() {
		return new SunkenButton("充    值", new OnClickListener() {

			@Override
			public void onClick(View v) {
				new RechargeScreen().open();
			}

		}).getButtonView();
	}

	@Override
	public void onShow() {
		ViewUtils.setChildText(rootView, R.id.money, GameState.session.getMoney());
		ViewUtils.setChildText(rootView, R.id.rmb, GameState.session.getCurrency());
		adapter.notifyDataSetChanged();
		super.onShow();
		if (adapter != null) {
			adapter.clear();
			List<TimedRecord> records = CacheManager.propBonusTable.getAll();
			List<TimedRecord> active = new ArrayList<TimedRecord>();
			for (TimedRecord r : records) {
				// Records for which isOutsideWindow() is true are skipped before their level is
				// checked.
				if (r.isOutsideWindow())
					continue;
				// Level 1 is kept only when the player owns something of the record's value type;
				// levels 2 to 5 are always kept; any other level is dropped.
				switch (r.getLevel()) {
				case 1:
					if (!GameState.getOwnedByType(r.getValue()).isEmpty() )
						active.add(r);
					break;
				case 2:
				case 3:
				case 4:
				case 5:
					active.add(r);
					break;
				}
			}
			// Sorted by TimedRecord's natural ordering before being handed to the adapter.
			Collections.sort(active);
			adapter.addAll(active);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initViews() {
		super.initFrame("游戏奖励");
		setUpInfo(R.layout.bonus_top_info);
	}

	@Override
	protected ListAdapter createAdapter() {
		return new ActTypeAdapter();
	}

}
