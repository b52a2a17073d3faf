/*
 * Lists the members of a selected alliance one page at a time. setAlliance stores the alliance,
 * shows the page and reloads from the first page. initViews builds the adapter and takes the
 * member list from the alliance; loadPage reads that list, so initViews must run before any page
 * is loaded. Each page is a slice of the members joined with their army records.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.UserLoader;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.GuildProp;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.SelectionList;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.MemberAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MemberListPage extends PagedListPage {

    private SelectionList alliance;
    private List members;

    public void setAlliance(SelectionList alliance) {
        this.alliance = alliance;
        // The page is built and shown first, then the reload starts over for the new alliance.
        show();
        reloadFirstPage();
    }

    @Override
    public void loadPage(PagedList page) throws GameException {
        // The page covers begin up to end, clamped to the list size; for example, position 40,
        // page size 20 and 50 members give the slice 40 to 50.
        int begin = page.getPosition();
        int end = begin + page.getPageSize();
        if (end > members.size()) {
            end = members.size();
        }

        // A start past the clamped end yields an empty page, while the total count is still
        // reported.
        if (begin > end) {
            page.setItems(new ArrayList());
            page.setTotalCount(members.size());
        } else {
            // subList is a view over members, so the joined users come from the current slice.
            List currPage = members.subList(begin, end);
            List users = UserLoader.joinById(currPage, CacheManager
                    .fetchArmyRecords(currPage));
            page.setItems(users);
            page.setTotalCount(members.size());
        }
    }

    @Override
    protected ListAdapter createAdapter() {
        return adapter;
    }

    @Override
    public void onItemSelected(Object obj) {
    }

    /**
     * Writes the member count and the limit found for that count into the title, then refreshes
     * the list.
     */
    @Override
    public void refreshAdapter() {
        // When no limit segment matches the count, the title is left unchanged.
        GuildProp limit = CacheManager.guildPropCache.loadSegment(alliance.getOrder().size());
        if (limit != null) {
        	ViewUtils.setChildText((View)rootView, R.id.listTitle, "现有" + alliance.getOrder().size() + "名成员 （最多"
        			+ limit.getLimit() + "名）");
        }

        super.refreshAdapter();
    }
    
    @Override
    public void initViews() {
    	// createAdapter returns this same field, so it is set here.
    	adapter = new MemberAdapter(GameState.reinforcements.getSelected());
    	
    	initFrame("现有成员");
        setUpContent(R.layout.list_title);

        members = alliance.promoteCurrent();
    }
}
