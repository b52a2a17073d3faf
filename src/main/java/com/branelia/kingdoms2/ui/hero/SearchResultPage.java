/*
 * Base for paged player search results. Subclasses supply loadPage, and appendPage merges each
 * fetched page into one SearchListAdapter. restart opens the page and reloads from the first page.
 * Selecting an item does nothing.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.helper.ListUtil;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.SearchListAdapter;

import java.util.Collections;
import java.util.List;

public abstract class SearchResultPage extends PagedListPage {

    @Override
    protected final void initViews() {
        this.adapter = new SearchListAdapter();
        super.initFrame("查找结果");
    }

    @Override
    protected final ListAdapter createAdapter() {
        return adapter;
    }

    public final void restart() {
        open();
        reloadFirstPage();
    }

    @Override
    protected final void appendPage() {
        List items = pager.getItems();
        int itemCount = 0;
        if (items != null && items.size() != 0) {
            itemCount = items.size();
            // itemCount is taken before duplicates are removed, so players already shown are
            // dropped from the new page yet still count toward the page size.
            ListUtil.removeMatching(items, adapter.getItems());

            // Only the new page is sorted by the users' order; earlier pages keep their place.
            Collections.sort(items, new PlayerScoreComparator(this));
            adapter.addAll(items);
            adapter.notifyDataSetChanged();
        }

        // E.g. with page size 20, a page of 20 sets the total to MAX_VALUE so another page can
        // load, while a page of 12 sets it to the advanced position and ends paging.
        pager.advance(pager.getPageSize());
        pager.clearItems();
        // a short page means the last one has been reached
        if (itemCount < pager.getPageSize()) {
            pager.setTotalCount(pager.getPosition());
        } else {
            pager.setTotalCount(Integer.MAX_VALUE);
        }

        this.updateEmptyState();
    }

    @Override
    public final void onItemSelected(Object data) {
    }

    @Override
    protected final String getEmptyDesc() {
        return "没有找到对应玩家";
    }
}
