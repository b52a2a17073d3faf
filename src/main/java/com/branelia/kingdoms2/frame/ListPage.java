/*
 * Base for dialogs that show a list filled page by page as the user scrolls. The constructor looks
 * up the list view, loading indicator and empty view in dialogView, builds the adapter through
 * createAdapter and registers the page as scroll and item-click listener. Reaching the end of the
 * list starts a LoadTask, which calls the subclass's loadPage with the current PagedList and then
 * applyData to merge the fetched items into the adapter. reload swaps in a fresh PagedList and
 * empties the adapter before loading again. Subclasses supply loadPage, createAdapter and
 * onItemPicked.
 */
package com.branelia.kingdoms2.frame;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ListUtil;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.hero.LoadingIndicator;

import java.util.List;

public abstract class ListPage extends CustomDialog implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	protected ListView listView;
	protected ListAdapter adapter;
	protected PagedList loader;
	protected LoadingIndicator loadingView;
	protected View emptyView;

	public final void setTitle2(String title) {
		ViewUtils.setChildText(this.contentView, R.id.content_title,
				(Object) title);
	}

	@Override
    public void bindDialog()
	{
        // adapter is assigned only in this class's constructor after super(2) returns, so this
        // guard covers a bindDialog call made before that point.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.bindDialog();
	}
	public abstract void loadPage(PagedList pagedList)
			throws GameException;

	protected abstract ListAdapter createAdapter();

	public abstract void onItemPicked(Object item);

	@Override
	public final View createContent() {
		return this.context.inflate(R.layout.page_listview);
	}

	public ListPage() {
		super(2);
		setupCloseButton();
		this.listView = ((ListView) this.dialogView
				.findViewById(R.id.listView));
		this.listView.setDividerHeight(0);
		this.loadingView = new LoadingIndicator(this.dialogView
				.findViewById(R.id.loading));
		this.loadingView.hide();
		// createAdapter runs from this constructor, so a subclass's own field initializers have
		// not run yet when it is called.
		this.adapter = createAdapter();
		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(this);
		this.listView.setOnItemClickListener(this);
		this.emptyView = this.dialogView.findViewById(R.id.empty);
	}

	protected void applyData() {
		List items = this.loader.getItems();
		if ((items != null) && (items.size() != 0))
		{
			ListUtil.removeMatching(items, this.adapter.getItems());
			this.adapter.addAll(items);
		}
		// Moves the paging position by at least one page size: with page size 20, a page of 5
		// items advances by 20, and one of 25 items advances by 25.
		this.loader.advance(Math.max(items.size(),
				this.loader.getPageSize()));
		// Clearing the fetched items keeps the next applyData from adding them a second time.
		this.loader.clearItems();
		this.adapter.notifyDataSetChanged();
	}

	protected String getEmptyText() {
		return "";
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Object item = this.adapter.getItem(position);
		if (item != null)
			onItemPicked(item);
	}

	// Loads the next page once the list is scrolled to its end.
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Loads only when the last visible row reaches the end: first 10 plus 5 visible against 15
		// total loads, but against 16 total it returns. It also skips while a load is showing its
		// indicator, once the loader is exhausted, or before any loader exists.
		if ((this.loader == null)
				|| (firstVisibleItem + visibleItemCount < totalItemCount)
				|| (this.loadingView.isLoading())
				|| (this.loader.isExhausted()))
			return;
		new LoadTask(this).start();
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
	}

	protected final void reload() {
		// A new PagedList restarts paging from its initial position, and clearing the adapter
		// first stops old rows from mixing with the reloaded ones.
		this.loader = new PagedList();
		this.adapter.clear();
		this.adapter.notifyDataSetChanged();
		new LoadTask(this).start();
	}

	protected final void updateEmptyState() {
		// With no rows, the list is hidden and the empty view shows getEmptyText, which is blank
		// unless a subclass overrides it.
		if (this.adapter.isEmpty()) {
			ViewUtils.hide(this.listView);
			ViewUtils.show(this.emptyView);
			ViewUtils.setPlainHtmlText(this.emptyView, getEmptyText());
		} else {
			ViewUtils.show((View) this.listView);
			ViewUtils.hide(this.emptyView);
		}
	}
}
