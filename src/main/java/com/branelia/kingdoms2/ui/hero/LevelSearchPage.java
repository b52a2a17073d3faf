/*
 * Search result page that queries by a single level value. The constructor stores the level with
 * setCoins in a fresh ItemBundle. Each page load sends that bundle's item and message lists to the
 * server and stores the built entries on the PagedList.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ItemBundle;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.List;

public final class LevelSearchPage extends SearchResultPage {
    private ItemBundle itemBundle = new ItemBundle();

    public LevelSearchPage(int level) {
        itemBundle.setCoins(level);
    }

    @Override
    public final void loadPage(PagedList page) throws GameException {
        List searchResult = ServerApi.getInstance().requestUserSearch(page,
                itemBundle.toItemList(), itemBundle.toMessageList());
        List entries = GameState.buildEntries(searchResult);
        page.setItems(entries);
    }
}
