/*
 * Base for an ExpandableListView that pages its data. The subclass supplies the adapter and a
 * loadPage that fills the shared PagedList, while this class starts loads and advances the pager.
 * Every load runs through an ExpandableLoadTask, which calls loadPage off the UI path and
 * onLoadFinished on success. bindAdapter must run before reload, because reload notifies the
 * adapter.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.ui.hero.LoadingIndicator;

import java.util.List;

public abstract class ExpandableListPage implements AbsListView.OnScrollListener {

	protected BaseExpandableListAdapter adapter;
	protected PagedList pager;
	
	protected ExpandableListView listView;
	protected LoadingIndicator loadingIndicator;
	protected View emptyView;
	
	public ExpandableListPage(ExpandableListView expandableListView, View loadingIndicatorView, View emptyView) {
		this.listView = expandableListView;
		this.listView.setDividerHeight(0);
		
		this.loadingIndicator = new LoadingIndicator(loadingIndicatorView);
		// Starts hidden; the load task shows it while loading, and onScroll reads it to avoid
		// starting overlapping loads.
		this.loadingIndicator.hide();
		
		this.emptyView=emptyView;
	}
	
	protected abstract BaseExpandableListAdapter createAdapter();
	
	protected final void bindAdapter() {
		adapter = createAdapter();
		this.listView.setAdapter(adapter);
		this.listView.setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Unlike PagedListPage there is no end-of-list check, so any scroll callback starts a load
		// while a pager exists, nothing is loading and the pager is not exhausted.
		if (pager == null || loadingIndicator.isLoading() || pager.isExhausted()) {
			return;
		}
		
		new ExpandableLoadTask(this).start();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public abstract void loadPage(PagedList pagedList) throws GameException;
	
	/**
	 * A fresh PagedList resets the position, so the next load starts from the beginning.
	 */
	public final void reload() {
		pager = new PagedList();
		adapter.notifyDataSetChanged();
		new ExpandableLoadTask(this).start();
	}
	
	protected void onLoadFinished() {
		List items = pager.getItems();
		// Advances by the larger of the loaded count and the page size: with page size 20, 5 items
		// advance 20 and 25 items advance 25.
		pager.advance(Math.max(items.size(), pager.getPageSize()));
		// Items are cleared so the next loadPage starts from an empty list.
		pager.clearItems();
		adapter.notifyDataSetChanged();
	}
}
