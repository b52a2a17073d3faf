/*
 * Pages fief briefs for one of four lists chosen by listType. Type 0 is the user's favorites,
 * types 1 and 2 are the holy fief table's kinds 1 and 2, and type 3 is a given owner's fiefs from
 * the server. Each page fetches the whole id list again, slices it by the page position, and
 * requests briefs for just that slice. The constructor sets up the adapter and titles before
 * reload, because loadPage reads listType and owner.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.SearchFiefAdapter;
import com.branelia.kingdoms2.frame.ListPage;

import java.util.ArrayList;
import java.util.List;

public final class TerritoryListDialog extends ListPage {
    /**
     * Holds the last id list fetched. For type 0 with no favorites it is not replaced, so it stays
     * empty on a new dialog.
     */
    private List items = new ArrayList();

    private List pageItems = null;
    private int listType = -1;
    private ArmyRecord owner;

    public TerritoryListDialog(int listType) {
        this(listType, null);
    }

    public TerritoryListDialog(int listType, ArmyRecord owner) {
        this(listType, owner, null);
    }

    public TerritoryListDialog(int listType, ArmyRecord owner,
                               Refreshable callback) {
        super();
        this.listType = listType;
        this.owner = owner;

        // The adapter comes from the base class; when it exists, it receives the list type and the
        // caller's callback.
        if (adapter != null) {
            ((SearchFiefAdapter) adapter).setMode(listType);
            ((SearchFiefAdapter) adapter).setRefreshable(callback);
        }

        switch (this.listType) {
            case 0:
                setTitle("领地收藏夹");
                setTitle2("总共收藏了" + GameState.getActiveIgnored().size() + "块领地");
                break;
            case 1:
                setTitle2("圣都信息");
                setTitle("圣  都");
                break;
            case 2:
                setTitle2("名城信息");
                setTitle("名  城");
                break;
            case 3:
                setTitle2("领地列表");
                // Type 3 without an owner sets no main title, and any type outside 0 to 3 sets
                // neither title.
                if (owner != null)
                    setTitle(owner.getLabel() + " 的领地");
                break;
        }
        reload();
    }

    @Override
    public void loadPage(PagedList pagedList) throws GameException {
        if (listType == 0) {
            if (GameState.hasIgnored()) {
                items = GameState.getActiveIgnored();
            }
        } else if (1 == listType) {// 圣都
            items = CacheManager.holyFiefTable
                    .findFiefIdsByKind((byte) 1);
        } else if (2 == listType) {// 名城
            items = CacheManager.holyFiefTable
                    .findFiefIdsByKind((byte) 2);
        } else if (3 == listType) {// 领地列表
            // Type 3 needs a non-null owner, since its kind id is read here.
            items = ServerApi.getInstance().requestLordFiefId(
                    owner.getKindId());
        }
        // Example with 25 ids and page size 10: position 20 clips toIndex from 30 to 25 and
        // requests 5 briefs. Position 30 leaves toIndex at 25, below the position, and returns an
        // empty page. The total is the full id count either way.
        int offset = pagedList.getPosition();
        int toIndex = offset + pagedList.getPageSize();
        if (toIndex > items.size())
            toIndex = items.size();
        if (offset > toIndex) {
            pagedList.setItems(new ArrayList());
            pagedList.setTotalCount(items.size());
        } else {
            pageItems = ServerApi.getInstance()
                    .requestFiefBriefs(items.subList(offset, toIndex));
            pagedList.setItems(pageItems);
            pagedList.setTotalCount(items.size());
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
        SearchFiefAdapter adapter = new SearchFiefAdapter(
                new TerritoryListRefreshCallback(this));
        return adapter;
    }

    @Override
    protected void applyData() {
        super.applyData();
        // Runs after the base class applies the page, so the empty state reflects it.
        updateEmptyState();
    }

    @Override
    protected String getEmptyText() {
        // Only the owner list has its own empty text.
        if (3 == listType)
            return "该玩家一块领地都没有";
        return "";
    }

}
