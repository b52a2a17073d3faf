/*
 * Pages through guild entries from the server. Each load asks for one page of guild-type static
 * user data after a cursor. For a non-empty page it moves the cursor and preloads invite users and
 * troop info into the cache, then hands the items to the paged list and sets its total.
 * refreshList shows the page and reloads from the first page.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.model.ClanInvite;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.proto.UserDataType;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.TaskAdapter;

import java.util.List;

public final class GuildListPage extends PagedListPage {

    /**
     * Cursor sent with each request. It starts at 0 and afterwards holds the owner timestamp of
     * the last entry on the latest non-empty page.
     */
    private long lastGuildId = 0;

    @Override
    public final void loadPage(PagedList pagedList) throws GameException {
        List<ClanInvite> guildList = ServerApi.getInstance()
                .requestStaticUserData(UserDataType.STATIC_USER_DATA_TYPE_GUILD,
                        lastGuildId, pagedList.getPageSize()).getData();
        if (!guildList.isEmpty()) {
            // The last entry's owner id is the cursor for the next page
            lastGuildId = guildList.get(guildList.size() - 1).getOwner()
                    .getTimestamp();

            CacheManager.loadInviteUsers(guildList);
            CacheManager.loadTroopsWithInfo(guildList);
        }
        pagedList.setItems(guildList);
        // A short page means there is nothing more to load
        if (guildList.size() < pagedList.getPageSize()) {
            // For example, with 20 rows counted by the adapter and a 7-row page of 20, the total
            // becomes 27.
            pagedList.setTotalCount(adapter.getCount() + guildList.size());
        } else {
            // A full page sets an unbounded total, so another page may still be requested.
            pagedList.setTotalCount(Integer.MAX_VALUE);
        }
    }

    @Override
    public final void onItemSelected(Object item) {
    }

    @Override
    protected final void initViews() {
        adapter = new TaskAdapter();
        super.initFrame("家族信息");
        setUpContent(R.layout.guild_build);
        // The button's listener opens the clan-creation dialog.
        setBelowButton("创建家族", new CreateGuildClickListener(this));
        setBottomPadding();
    }

    @Override
    protected final ListAdapter createAdapter() {
        return adapter;
    }

    public final void refreshList() {
        show();
        reloadFirstPage();
    }
}
