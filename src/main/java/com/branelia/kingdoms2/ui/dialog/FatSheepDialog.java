/*
 * Pages a server list of entries for the session's city into a SearchFiefAdapter. Each page drops
 * entries the adapter already shows. The total count is cut short when the server runs out or
 * returns more than its own total, so paging stops. The adapter's refresh callback only redraws
 * the rows and does not reload.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.EntryView;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.net.ItemListResponse;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.SearchFiefAdapter;
import com.branelia.kingdoms2.frame.ListPage;

import java.util.ArrayList;
import java.util.List;

public final class FatSheepDialog extends ListPage {

    public FatSheepDialog() {
        super();
        setTitle("肥  羊");
        setTitle2("——肥羊信息——");
        reload();
    }

    /**
     * Keeps, in order, each entry of itemUse that queted does not contain by equals; duplicates
     * within itemUse are all kept.
     */
    private static List difference(List queted, List itemUse) {
        List list = new ArrayList();
        for (EntryView view : (List<EntryView>) itemUse) {
            if (!queted.contains(view))
                list.add(view);
        }
        return list;
    }

    @Override
    public void loadPage(PagedList loader) throws GameException {
        ItemListResponse resp = ServerApi.getInstance().requestHotUserScoreInfo(
                GameState.session.getCityId(), loader);
        List title = new ArrayList();
        if (adapter != null)
            title.addAll(adapter.getItems());
        List items = resp.getItems();
        List left = difference(title, items);
        loader.setItems(left);
        int total = resp.getCount();
        // Example with page size 10 and 10 rows already shown: if 10 come back with 3 repeats, 7
        // are left and a server total of 50 stays. If only 6 new entries come back, the total is
        // capped at 10 + 6 = 16.
        if (items.size() < loader.getPageSize()
                || (title.size() + left.size() > total)) {
            loader.setTotalCount(title.size() + left.size());
        } else {
            loader.setTotalCount(total);
        }
    }

    @Override
    public void onItemPicked(Object item) {
    }

    /**
     * Redraws the rows from the adapter's current items without reloading.
     */
    final void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected ListAdapter createAdapter() {
        SearchFiefAdapter fiefAdapter = new SearchFiefAdapter(new FatSheepRefreshCallback(this));
        return fiefAdapter;
    }

}
