package com.branelia.kingdoms2.invoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.ui.e.BattleView;
import com.branelia.kingdoms2.ui.hero.BattleResultWindow;
import com.branelia.kingdoms2.ui.hero.CampaignTest;
import com.branelia.kingdoms2.ui.map.WorldMapTest;

/**
 * A camp on the world map is taken with troops from the city: the server fights the battle at
 * once and pays the spoils, the attack log lists it, and its report replays up to the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp")
public class FiefBattleTest {

    /** Clicks the shown text view with this text under the view, or the row it is in. */
    static boolean click(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                if (v.performClick())
                    return true;
            return false;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (click(((ViewGroup) v).getChildAt(i), text))
                return true;
        return false;
    }

    static View shownDialogView() throws InterruptedException {
        assertTrue(StandIn.runUntil(() -> WorldMapTest.shownDialog() != null, 5000));
        return WorldMapTest.shownDialog().getWindow().getDecorView();
    }

    @Test
    public void takingACampIsLoggedAndItsReportReplays() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        // the camp two cells right of the city (100,102)
        assertTrue(StandIn.runUntil(() -> WorldMapTest.cached(activity, 102L << 32 | 102), 5000));
        WorldMapTest.tapCell(activity.getMapView(), 2, 0);
        assertTrue(shownDialogView().findViewById(R.id.occupyBtn).performClick());

        BaseListFrame dispatch = (BaseListFrame) activity.getToolView();
        CampaignTest.sendInfantry(dispatch, 200);
        int money = GameState.session.getMoney();
        ((View) dispatch.listView.getParent().getParent()).findViewById(R.id.belowBtn).performClick();
        assertTrue(click(shownDialogView(), "确　　定"));
        assertTrue(StandIn.runUntil(() -> GameState.session.getMoney() == money + 200, 5000));

        activity.findViewById(R.id.logBt).performClick();
        BaseListFrame logPages = (BaseListFrame) activity.getToolView();
        assertTrue(StandIn.runUntil(() -> logPages.listView.getChildCount() == 4, 3000));
        logPages.listView.getChildAt(0).performClick();
        BaseListFrame attacks = (BaseListFrame) activity.getToolView();
        assertTrue(StandIn.runUntil(() -> attacks.listView.getChildCount() > 0, 3000));
        assertTrue(click(attacks.listView, "攻打山寨获胜"));
        assertTrue(click(shownDialogView(), "查看战报"));

        assertTrue(CampaignTest.stepUntil(() -> activity.getToolView() instanceof BattleView, 5000));
        TextView campCount = (TextView) ((ViewGroup) activity.findViewById(R.id.defAmy)).getChildAt(0).findViewById(R.id.cnt);
        assertEquals("100", campCount.getText().toString());
        assertTrue(CampaignTest.play(() -> activity.getToolView() instanceof BattleResultWindow, 60));
        assertEquals("0", campCount.getText().toString());
        assertEquals("100", ((TextView) activity.findViewById(R.id.defDeath)).getText().toString());
    }
}
