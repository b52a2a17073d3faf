/*
 * Lists the troops from troopTable's available troops, ordered by RecruitSortComparator, under a
 * header of money, troop total, food and count. initViews creates and fills the adapter before
 * framing the screen, and createAdapter returns that same instance. Each onShow rebinds the header
 * and refills the adapter, and refreshAdapter simply repeats onShow.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.model.IntPair3;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.ui.adapter.ArmTrainingAdapter;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.helper.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecruitScreen extends BaseListFrame {

    @Override
    protected final int getRefreshInterval() {
        return 10000;
    }

    @Override
    public final void onShow() {
        // The base class's onShow runs before the header and list are rebound.
        super.onShow();

        List rows = new ArrayList();
        IntPair3 moneyRow = new IntPair3();
        moneyRow.setFirst(1);
        moneyRow.setSecond(GameState.session.getMoney());
        rows.add(moneyRow);
        IntPair3 troopRow = new IntPair3();
        troopRow.setFirst(5);
        troopRow.setSecond(GameState.cityInfo.getResourceTotal());
        rows.add(troopRow);
        IntPair3 foodRow = new IntPair3();
        foodRow.setFirst(3);
        foodRow.setSecond(GameState.session.getFood());
        rows.add(foodRow);
        IntPair3 countRow = new IntPair3();
        countRow.setFirst(4);
        countRow.setSecond(GameState.fiefData.getTotal());
        rows.add(countRow);
        ViewUtils.bindAttributeRows(rootView, rows, true, GameState.session);

        // With no adapter there is nothing to refill. Clearing first keeps repeated shows from
        // duplicating entries.
        if (adapter != null) {
            adapter.clear();

            List<ItemData> models
                    = CacheManager.troopTable.getAvailableTroops();

            Collections.sort(
                    models, new RecruitSortComparator(this));

            adapter.addAll(models);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Back from a training page (MainActivity.onBack refreshes the page it returns to), the header
     * and list are rebuilt as on show.
     */
    @Override
    public final void refreshAdapter() {
        onShow();
    }

    @Override
    protected final void initViews() {
        // The adapter is created and filled here, and createAdapter hands back this instance.
        adapter = new ArmTrainingAdapter();

        List<ItemData> models
                = CacheManager.troopTable.getAvailableTroops();

        Collections.sort(
                models, new RecruitSortComparator(this));

        adapter.addAll(models);

        super.initFrame("招募所");
        setUpInfo(R.layout.user_info_head);
    }

    @Override
    protected final ListAdapter createAdapter() {
        return adapter;
    }
}
