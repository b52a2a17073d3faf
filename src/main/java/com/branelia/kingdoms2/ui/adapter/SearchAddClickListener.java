/*
 * Click handler set on each search row's icon area. A click asks GameContext to show that row's
 * army record, the same call the friend list's action handler makes.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.ArmyRecord;

final class SearchAddClickListener implements View.OnClickListener {
	final ArmyRecord item;
	final SearchListAdapter adapter;
	
	SearchAddClickListener(SearchListAdapter adapter, ArmyRecord item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		GameContext.getInstance().showArmyRecord(item);
	}
}
