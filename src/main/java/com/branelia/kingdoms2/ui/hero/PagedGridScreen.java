/*
 * Grid screen that loads its items page by page. reload starts a fresh PagedList and adapter, and
 * scrolling to the end requests the next page through a PageLoadTask. The idle flag lets only one
 * load run at a time: it is cleared before each request and set again by the task. Subclasses
 * provide loadData, which fills the data source in the background, and createAdapter.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.List;

public abstract class PagedGridScreen extends BaseScreen implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	protected ListAdapter adapter;
	protected GridView gridView;
	/**
	 * Optional text that PageLoadTask shows as its loading message.
	 */
	String filter;
	protected PagedList dataSource;
	/**
	 * True while no page load is running.
	 */
	boolean idle = true;

	public abstract void loadData(PagedList dataSource)
			throws GameException;

	protected abstract ListAdapter createAdapter();

	public final void setFilter(String filter) {
		this.filter = filter;
	}

	/**
	 * Starts over with an empty list and a fresh adapter. idle is cleared before the first page
	 * is requested.
	 */
	protected final void reload() {
		dataSource = new PagedList();
		adapter = createAdapter();
		gridView.setAdapter(adapter);
		adapter.clear();
		adapter.notifyDataSetChanged();
		idle = false;
		new PageLoadTask(this).start();
	}

	protected void applyData() {
		List list = dataSource.getItems();
		if (list != null && list.size() != 0) {
			adapter.addAll(list);
			adapter.onDataReset();
		}
		// The data source advances by at least one page size, so a page size of 20 with 7 items
		// returned advances it by 20. Its items are cleared afterwards so it only ever holds the
		// latest page.
		dataSource.advance(Math.max(list.size(), dataSource.getPageSize()));
		dataSource.clearItems();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initViews() {
		gridView = (GridView) getRootView().findViewById(R.id.gridView);
		gridView.setOnScrollListener(this);
		adapter = createAdapter();
		gridView.setAdapter(adapter);
		gridView.setPadding(0, 0, 0, 0);
	}

	@Override
	protected void recycleRoot() {
		// With dataSource set to null, onScroll and any pending PageLoadTask skip their work.
		dataSource = null;
		adapter.clear();
		adapter.notifyDataSetChanged();
		gridView.setAdapter(null);
	}

	@Override
	public void onScrollStateChanged(AbsListView v, int s) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fetches again only when the last item is visible, the data source is not exhausted and
		// no load is in flight.
		if (dataSource != null
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& !dataSource.isExhausted() && idle) {
			// Clearing idle before the task starts stops further scroll callbacks from starting a
			// second load.
			idle = false;
			new PageLoadTask(this).start();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int p, long i) {
	}
}
