/*
 * Player search menu with two rows, condition search and same-level players, built by
 * OptionsSearchAdapter from this panel.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

/**
 * The ways to look for players, one row each.
 */
public final class OptionsPanel extends BaseListFrame {
	/**
	 * The four arrays are parallel: index 0 is the condition search row and index 1 the same-level
	 * row, so their orders must change together.
	 */
	final Object[] icons = { Integer.valueOf(R.drawable.notify_friend),
			Integer.valueOf(R.drawable.user_level_up) };
	final String[] titles = { "条件查找", "同级玩家" };
	final String[] descriptions = { "按昵称、ID和性别查找玩家", "查找和您等级相同的玩家" };
	final View.OnClickListener[] listeners = { new OptionsRefreshClick(this),
			new SearchOptionsClick(this) };

	@Override
	protected final void initViews() {
		super.initFrame("查找玩家");
	}

	@Override
	protected final ListAdapter createAdapter() {
		OptionsSearchAdapter optionsAdapter = new OptionsSearchAdapter(this);
		// Only the titles become items; the adapter receives the panel itself, which also holds
		// the other arrays by row.
		optionsAdapter.addAll(titles);
		return optionsAdapter;
	}
}
