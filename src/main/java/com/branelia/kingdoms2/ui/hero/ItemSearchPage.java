/*
 * Search result page for a search condition the user built. Each page load sends the bundle's item
 * and message lists, together with the paging state, to the server. The result is turned into list
 * entries through GameState and stored on the PagedList.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ItemBundle;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.List;

public final class ItemSearchPage extends SearchResultPage {
    private ItemBundle itemBundle = null;

    public ItemSearchPage(ItemBundle itemBundle) {
        this.itemBundle = itemBundle;
    }

    @Override
    public final void loadPage(PagedList page) throws GameException {
        // itemBundle is read on every load, so the constructor's bundle must be non-null.
        List searchResult = ServerApi.getInstance().requestUserSearch(page,
                itemBundle.toItemList(), itemBundle.toMessageList());
        List entries = GameState.buildEntries(searchResult);
        page.setItems(entries);
    }
}
