/*
 * Static binder that inflates item_line rows through the GameContext instance and fills each row's
 * icon background, label and value via ViewUtils. The defence comes from the Army2 and the general
 * from its CityState.
 */
package com.branelia.kingdoms2.view;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.CityState;

/**
 * Fills a fief's defence into a container: one row for its defending unit and one for its general,
 * each marked with the given icon. The rows are rebuilt on every call.
 */
public final class ArmyInfoBinder {

	public static void bindArmyInfo(Army2 fief, ViewGroup layout, int iconId) {
		layout.removeAllViews();
		addRow(layout, iconId, "城防", fief.getUnitName());
		CityState city = fief.getCityState();
		// A missing detail and a detail without a general both show "无".
		addRow(layout, iconId, "武将", city == null || city.getBattleInfo() == null ? "无" : city
				.getBattleInfo().getName());
	}

	private static void addRow(ViewGroup layout, int iconId, String name, String value) {
		// Each row is inflated anew, so GameContext.getInstance must already be set when binding
		// runs.
		View row = GameContext.getInstance().inflate(R.layout.item_line);
		ViewUtils.setBackground(row.findViewById(R.id.itemIcon), Integer.valueOf(iconId));
		ViewUtils.setChildText(row, R.id.itemName, name);
		ViewUtils.setChildText(row, R.id.itemCount, value);
		// Rows are added in call order, so the defence row sits above the general row.
		layout.addView(row);
	}
}
