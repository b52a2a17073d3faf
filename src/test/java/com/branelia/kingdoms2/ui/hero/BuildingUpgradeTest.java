package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.model.BuildingLevel;
import com.branelia.kingdoms2.model.StatusEntry;

/**
 * Fiefs and buildings: from the castle the building lot opens the build menu and its list of the
 * city's buildings; upgrading the barracks there is paid in money, raises its level on the server
 * and shows the new level and the lowered money.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingUpgradeTest {

    @Test
    public void upgradesTheBarracksFromTheBuildList() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.tapBuilding(activity, 5990);
        BuildPanel menu = (BuildPanel) activity.getToolView();
        for (int i = 0; i < menu.adapter.getCount(); i++) {
            if (((StatusEntry) menu.adapter.getItem(i)).getType() == 6)
                menu.adapter.getView(i, null, menu.listView).performClick();
        }
        BuildListPanel list = (BuildListPanel) activity.getToolView();
        assertEquals("兵营", ((BuildingLevel) list.adapter.getItem(0)).getName());
        int level = barracks().getDefinition().getLevel() + 1;
        list.adapter.getView(0, null, list.listView).performClick();

        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("Lv" + level, ((TextView) upgrade.findViewById(R.id.level)).getText().toString());
        int money = GameState.session.getMoney();
        upgrade.findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> barracks().getDefinition().getLevel() == level, 10000));

        // the cost is the level's (100 a level), the dialog moves on to the next level
        assertEquals(money - 100 * level, GameState.session.getMoney());
        assertEquals("Lv" + (level + 1), ((TextView) upgrade.findViewById(R.id.level)).getText().toString());
        assertEquals("兵营 lv" + (level - 1) + "升级到了兵营 lv" + level,
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.body)).getText().toString());

        // back to the castle, which shows the lowered money
        upgrade.findViewById(R.id.btn3).performClick();
        StandIn.runUntil(() -> {
            if (activity.getToolView() != activity.getPanelView())
                activity.onBackPressed();
            return activity.getToolView() == activity.getPanelView();
        }, 3000);
        assertEquals(String.valueOf(money - 100 * level),
                ((TextView) activity.getPanelView().findView(R.id.money)).getText().toString());
    }

    private static Building barracks() {
        for (Building b : GameState.cityInfo.getSlots()) {
            if (b.getDefinition().getGroupId() == 5420)
                return b;
        }
        return null;
    }
}
