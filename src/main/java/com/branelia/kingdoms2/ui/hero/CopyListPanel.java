package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

public final class CopyListPanel extends BaseListFrame {

	@Override
	protected void initViews() {
		super.initFrame("副本列表");
		// Removes the gap between list rows.
		listView.setDividerHeight(0);
	}

	@Override
	protected ListAdapter createAdapter() {
		// The adapter is filled once, when it is created, with every entry of actTypeTable.
		ActTypeAdapter adapter = new ActTypeAdapter(this);
		adapter.addAll(CacheManager.actTypeTable
				.getAll());
		return adapter;
	}

}
