/*
 * Shows a level's army as one list that switches between soldiers and heroes. setLevelInfo stores
 * the LevelCache and opens at once if its rewards and requirements are already loaded. Otherwise
 * it starts ArmyDetailLoadTask, which fills them and opens the page. The left button switches
 * adapters through ArmyDetailSwitchListener, and the right button shows a count that the listener
 * rewrites.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.model.LevelCache;
import com.branelia.kingdoms2.ui.adapter.HeroListAdapter4;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.SoldierAdapter;

import java.util.List;

public final class ArmyDetailPage extends BaseListFrame {
    LevelCache levelCache;
    SoldierAdapter soldierAdapter = new SoldierAdapter();
    HeroListAdapter4 heroAdapter = new HeroListAdapter4();
    SunkenButton switchButton;
    RaisedButtonView countButton;

    // number of heroes in the loaded army
    final int countHeroes() {
        return levelCache != null && levelCache.getRequirements() != null
                ? levelCache.getRequirements().size() : 0;
    }

    /**
     * Sums getCount over every ArmyEntry in rewards, e.g. entries of 30 and 20 give 50; before
     * rewards are loaded it returns 0.
     */
    final int countArmies() {
        if (levelCache == null || levelCache.getRewards() == null)
            return 0;
        int sum = 0;
        for (ArmyEntry enty : (List<ArmyEntry>) levelCache.getRewards())
            sum += enty.getCount();
        return sum;
    }

    public final void setLevelInfo(LevelCache levelInfo) {
        this.levelCache = levelInfo;
        if (levelInfo.getRewards() != null
                && levelInfo.getRequirements() != null) {
            open();
        } else {
            // The task calls open on success, so the page is opened once on either path.
            new ArmyDetailLoadTask(this).start();
        }
    }

    @Override
    protected final View createLeftButton() {
        switchButton = new SunkenButton("查看将领",
                new ArmyDetailSwitchListener(this));
        return switchButton.getButtonView();
    }

    @Override
    protected final View createRightButton() {
        // The first label shows the soldier total, matching the soldier adapter that createAdapter
        // returns.
        countButton = new RaisedButtonView("#arm#" + countArmies());
        return countButton.getRootView();
    }

    @Override
    public final void refresh() {
        updateEmptyState();

        super.refresh();
    }

    @Override
    protected final void initViews() {
        // The extra squad holds the arms' (troop, stat, value) bonuses that a soldier's detail
        // shows; the rows are the rewards, added in createAdapter.
        soldierAdapter.setSquadList(levelCache.getExtra());
        heroAdapter.setLevel(levelCache);
        super.initFrame("检阅军队");
    }

    @Override
    protected final ListAdapter createAdapter() {
        // Appends without clearing first, unlike the switch listener, which clears before
        // refilling.
        soldierAdapter.addAll(levelCache.getRewards());
        return soldierAdapter;
    }

    @Override
    protected final String getEmptyDesc() {
        // The empty text follows whichever adapter is installed at the moment.
        return adapter instanceof SoldierAdapter ? "没有士兵" : "没有将领";
    }
}
