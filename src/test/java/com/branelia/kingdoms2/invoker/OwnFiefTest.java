package com.branelia.kingdoms2.invoker;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.ui.hero.CampaignTest;
import com.branelia.kingdoms2.ui.map.WorldMapTest;

/**
 * A camp the player has taken, from its detail on the world map: troops camped there and
 * withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp")
public class OwnFiefTest {

    /**
     * From the castle to the map, where the camp that many cells right and up of the city is
     * taken with 150 infantry; returns once the sync has brought it to the player's fiefs.
     */
    static MainActivity takeCamp(int right, int up) throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        long camp = (100L + right) << 32 | 102 + up;
        FiefBattleTest.send(FiefBattleTest.occupy(activity, right, up), 150);
        StandIn.beatOften(activity);
        assertTrue(StandIn.runUntil(() -> GameState.fiefs.getItem(camp) != null, 5000));
        return activity;
    }

    /** Taps the fief's button on its detail and sends that many infantry from the page it opens. */
    static void dispatch(MainActivity activity, int right, int up, int button, int infantry) throws Exception {
        WorldMapTest.tapCell(activity.getMapView(), right, up);
        assertTrue(FiefBattleTest.shownDialogView().findViewById(button).performClick());
        BaseListFrame page = (BaseListFrame) activity.getToolView();
        CampaignTest.sendInfantry(page, infantry);
        ((android.view.View) page.listView.getParent().getParent()).findViewById(R.id.belowBtn).performClick();
        assertTrue(FiefBattleTest.click(FiefBattleTest.shownDialogView(), "确　　定"));
    }

    /** The infantry on a fief of the player, as the last sync listed them. */
    static int infantry(long fief) {
        int count = 0;
        for (Object troop : GameState.fiefs.getPendingItems(fief))
            count += ((ArmyEntry) troop).getUnitId() == 101 ? ((ArmyEntry) troop).getCount() : 0;
        return count;
    }

    @Test
    public void troopsCampedOnAFiefCanBeWithdrawn() throws Exception {
        MainActivity activity = takeCamp(2, 3);
        long camp = 102L << 32 | 105;
        dispatch(activity, 2, 3, R.id.guardBtn, 50);
        assertTrue(StandIn.runUntil(() -> infantry(camp) == 50, 5000));
        dispatch(activity, 2, 3, R.id.withdrawBtn, 30);
        assertTrue(StandIn.runUntil(() -> infantry(camp) == 20, 5000));
    }
}
