/*
 * Base list frame with endless paging. Reaching the end of the list starts a PagedListLoadTask,
 * the subclass's loadPage fills the pager, and appendPage adds the new items to the adapter. Item
 * taps go to onItemSelected. In the code here, only reloadFirstPage creates the pager; until then,
 * and after recycleRoot clears it, no page loads.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ListUtil;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.ui.hero.LoadingIndicator;

import java.util.List;

public abstract class PagedListPage extends BaseListFrame implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	public LoadingIndicator loadingIndicator;
	public PagedList pager;

	@Override
	protected final void initFrame(String title) {
		super.initFrame(title);

		View loadingView = context.inflate(R.layout.loading);
		// The loading view is appended inside the frame's content view and starts hidden.
		contentView.addView(loadingView);
		
		loadingIndicator = new LoadingIndicator(loadingView);
		loadingIndicator.hide();

		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void refreshAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.refreshAdapter();
	}

	@Override
	protected void recycleRoot() {
		super.recycleRoot();
		// Clearing pager first makes any in-flight load task skip appendPage.
		this.pager = null;
		adapter.clear();
		adapter.notifyDataSetChanged();
		listView.setAdapter(null);
	}

	protected void appendPage() {
		List items = pager.getItems();
		if (items != null && items.size() != 0) {
			// ListUtil.removeMatching is applied to the new items against the adapter's current
			// items before the new items are added.
			List cur = adapter.getItems();
			
			ListUtil.removeMatching(items, cur);
			
			adapter.addAll(items);
		}
		// Advances by the larger of the loaded count and the page size: with page size 20, 5 items
		// advance 20.
		pager.advance(Math.max(items.size(), pager.getPageSize()));
		pager.clearItems();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Object item = adapter.getItem(position);
		if (item == null) {
			return;
		}
		onItemSelected(item);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Triggers when the last visible row reaches the total: first 10 plus visible 10 meets a
		// total of 20. An empty list meets the check too, since 0 + 0 >= 0.
		if (pager != null
				&& (firstVisibleItem + visibleItemCount) >= totalItemCount
				&& !loadingIndicator.isLoading() && !pager.isExhausted()) {
			loadNextPage();
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	abstract public void loadPage(PagedList pagedList) throws GameException;

	abstract public void onItemSelected(Object item);

	protected void loadNextPage() {
		new PagedListLoadTask(this).start();
	}

	/**
	 * A new PagedList restarts from the first position, and the adapter is emptied before the
	 * load, so no stale rows stay visible.
	 */
	public final void reloadFirstPage() {
		pager = new PagedList();
		adapter.clear();
		adapter.notifyDataSetChanged();
		loadNextPage();
	}
}
