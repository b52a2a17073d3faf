/*
 * Pages through either the friend list or the enemy list in one list view, and the adapter's class
 * is the only record of which list is shown. The below button swaps the adapter, the title and the
 * button text, then reloads from the first page. loadPage and the empty text both read the
 * adapter's class to choose their source.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.ui.adapter.BlackListAdapter;
import com.branelia.kingdoms2.ui.adapter.FriendListAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

/**
 * The player's friends, a page at a time in the order of the stored friend ids. The left button
 * looks a player up to add, the right one loads the list again; the one below shows the enemy list
 * (仇人录) in their place, and the friends again.
 */
public final class FriendListPage extends PagedListPage implements View.OnClickListener {

	@Override
	protected final void initViews() {
		adapter = new FriendListAdapter();
		initFrame("好友列表");
		setBelowButton("仇人录", this);
		reloadFirstPage();
	}

	@Override
	public final void onClick(View v) {
		// This is true while the friends are shown, so the click switches to the enemies.
		boolean enemies = adapter instanceof FriendListAdapter;
		adapter = enemies ? new BlackListAdapter() : new FriendListAdapter();
		ViewUtils.setBoldObjectText(rootView.findViewById(R.id.title), enemies ? "仇人录" : "好友列表");
		setBelowButton(enemies ? "好友列表" : "仇人录", this);
		// The list view gets the new adapter before the reload, so the loaded rows go to it.
		listView.setAdapter(adapter);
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
		return adapter instanceof BlackListAdapter ? "仇人录中没有玩家" : "您还没有好友";
	}

	@Override
	public final void loadPage(PagedList page) throws GameException {
		if (adapter instanceof BlackListAdapter)
			GameState.fillPagedIds(page);
		else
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
