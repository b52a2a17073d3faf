/*
 * Shows a copied snapshot of the scroll text's items in a list frame, and refreshes the empty
 * state each time the window is shown.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.ArrayList;

/**
 * Lists the announcements that the scrolling notice line cycles through.
 */
public final class AnnounceWindow extends BaseListFrame {

	@Override
	protected void initViews() {
		initFrame("公告");
	}

	@Override
	protected ListAdapter createAdapter() {
		ListAdapter adapter = new AnnounceItemBinder(this);
		// A copy, because the scroll text keeps changing its own list.
		adapter.addAll(new ArrayList(context.getScrollText().getItems()));
		return adapter;
	}

	@Override
	public void onShow() {
		super.onShow();
		// Runs after the base onShow, so the empty notice follows the list as it now stands.
		updateEmptyState();
	}

	@Override
	protected String getEmptyDesc() {
		return "暂无公告";
	}
}
