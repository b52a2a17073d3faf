package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.ui.adapter.FriendListAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

/**
 * The player's friends, a page at a time in the order of the stored friend ids. The left button
 * looks a player up to add, the right one loads the list again.
 */
public final class FriendListPage extends PagedListPage {

	@Override
	protected final void initViews() {
		adapter = new FriendListAdapter();
		initFrame("好友列表");
		reloadFirstPage();
	}

	@Override
	protected final View createLeftButton() {
		return new SunkenButton("添加好友", new OpenPanelOnClick(this)).getButtonView();
	}

	@Override
	protected final View createRightButton() {
		return new SunkenButton("刷新", new RefreshOnClick(this)).getButtonView();
	}

	@Override
	protected final ListAdapter createAdapter() {
		return adapter;
	}

	@Override
	protected final String getEmptyDesc() {
		return "您还没有好友";
	}

	@Override
	public final void loadPage(PagedList page) throws GameException {
		GameState.fillPagedList(page);
	}

	@Override
	public final void onItemSelected(Object item) {
	}

	@Override
	protected final void appendPage() {
		super.appendPage();
		updateEmptyState();
	}
}
