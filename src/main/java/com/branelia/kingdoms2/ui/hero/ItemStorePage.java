/*
 * Castle storage screen: initViews builds the frame, attaches a StoreGridAdapter to the layout's
 * grid and fills it from GameState.fiefSet's common items, and the right button opens
 * BackpackPage.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.ui.adapter.StoreGridAdapter;

/**
 * The castle's 仓库: the player's items in a grid, four to a row; an item opens its dialog to use
 * or sell it. The hero souls have their own page, 将魂, behind the right button.
 */
public final class ItemStorePage extends BaseFrame {
	private StoreGridAdapter adapter;

	@Override
	protected final void initViews() {
		initFrame("仓库");
		setContentLayout(R.layout.shop);
		setRightButton("将魂", new OnClickListener() {

			@Override
			public void onClick(View v) {
				new BackpackPage().open();
			}

		});
		// The adapter must exist before refreshAdapter runs, because refreshAdapter dereferences
		// it.
		adapter = new StoreGridAdapter();
		((GridView) contentView.findViewById(R.id.gridView)).setAdapter(adapter);
		refreshAdapter();
	}

	/**
	 * Refilled on every refresh, so a used or sold item shows its new count at once.
	 */
	@Override
	public final void refreshAdapter() {
		// Cleared first so the refill from the fief's current item list replaces the old rows
		// instead of adding to them.
		adapter.clear();
		adapter.addAll(GameState.fiefSet.getCommonItems());
		adapter.onDataReset();
		adapter.notifyDataSetChanged();
	}
}
