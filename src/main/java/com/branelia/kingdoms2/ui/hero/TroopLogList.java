/*
 * Shows the troop log as a paged list. loadPage asks the server for log records that follow the
 * last loaded item, and the total count it sets tells the paging base class whether the list has
 * ended.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.model.BattleLog;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.proto.UserDataType;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.adapter.BattleLogAdapter2;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

import java.util.List;

/**
 * 部队日志列表.
 */
public final class TroopLogList extends PagedListPage {
    /**
     * The same adapter is returned by createAdapter and read by loadPage for the paging cursor.
     */
    private ListAdapter adapter = new BattleLogAdapter2();

    @Override
    protected ListAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected String getEmptyDesc() {
        return "暂无部队日志";
    }

    @Override
    public void onItemSelected(Object data) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadPage(PagedList page) throws GameException {
        // Cursor paging: an empty adapter sends 0 as the start id; otherwise the id of the last
        // shown log is sent.
        BattleLog last = (BattleLog) adapter.getLastItem();
        List<BattleLog> list = BattleLog.parseList(ServerApi.getInstance()
                .requestStaticUserData(UserDataType.STATIC_USER_DATA_TYPE_TROOP_LOG,
                        last == null ? 0L : last.getId(), page.getPageSize())
                .getData());
        // A short page ends the list. For example, page size 20, 40 rows shown and 7 returned give
        // a total of 47. A full page sets the total to Integer.MAX_VALUE so the list stays open.
        if (list.size() < page.getPageSize()) {
            // 已经全部加载完，更新列表项总数
            page.setTotalCount(adapter.getCount() + list.size());
        } else {
            page.setTotalCount(Integer.MAX_VALUE);
        }
        page.setItems(list);
    }

    @Override
    protected void initViews() {
        initFrame("部队日志");
        reloadFirstPage();
    }

    public void refresh() {
        // Build and show the frame before fetching the first page again.
        show();
        reloadFirstPage();
    }

    @Override
    protected void appendPage() {
        super.appendPage();
        // After rows are appended, the empty-state view is checked again.
        updateEmptyState();
    }
}
