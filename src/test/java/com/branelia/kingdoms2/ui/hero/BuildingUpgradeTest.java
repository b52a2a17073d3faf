/*
 * Exercises castle buildings through the UI. Tapping building 5990 opens BuildPanel; its entry of
 * type 6 leads to BuildListPanel, whose first row opens the upgrade dialog, and the barracks'
 * level is read from GameState.cityInfo before and after the upgrade. The farm test taps building
 * 5500, parses the harvestable amount from its dialog and counts speed-up items through
 * ItemsAndShopTest.held(1003). Server results reach the assertions only through GameState, so each
 * check after a click polls with StandIn.runUntil.
 */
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
 * and shows the new level and the lowered money. The 农庄 harvests what it grew, and a speed-up
 * adds an hour's growth.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingUpgradeTest {

    @Test
    public void upgradesTheBarracksFromTheBuildList() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.tapBuilding(activity, 5990);
        BuildPanel menu = (BuildPanel) activity.getToolView();
        // Every row of type 6 is clicked; if none has that type, the cast to BuildListPanel below
        // fails.
        for (int i = 0; i < menu.adapter.getCount(); i++) {
            if (((StatusEntry) menu.adapter.getItem(i)).getType() == 6)
                menu.adapter.getView(i, null, menu.listView).performClick();
        }
        BuildListPanel list = (BuildListPanel) activity.getToolView();
        assertEquals("兵营", ((BuildingLevel) list.adapter.getItem(0)).getName());
        // The dialog shows the level the upgrade leads to: a barracks at level 3 gives 4 here and
        // "Lv4" in the dialog.
        int level = barracks().getDefinition().getLevel() + 1;
        list.adapter.getView(0, null, list.listView).performClick();

        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("Lv" + level, ((TextView) upgrade.findViewById(R.id.level)).getText().toString());
        // Money is read after the dialog opened and before paying, so the difference below is the
        // cost alone.
        int money = GameState.session.getMoney();
        upgrade.findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> barracks().getDefinition().getLevel() == level, 10000));

        // the cost is the level's (100 a level), the dialog moves on to the next level
        assertEquals(money - 100 * level, GameState.session.getMoney());
        // After paying, the same dialog shows the next level, here "Lv5".
        assertEquals("Lv" + (level + 1), ((TextView) upgrade.findViewById(R.id.level)).getText().toString());
        assertEquals("兵营 lv" + (level - 1) + "升级到了兵营 lv" + level,
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.body)).getText().toString());

        // back to the castle, which shows the lowered money
        upgrade.findViewById(R.id.btn3).performClick();
        // Presses back once per poll until the castle panel is the tool view; the result is not
        // asserted, so if it never gets there the money check below fails instead.
        StandIn.runUntil(() -> {
            if (activity.getToolView() != activity.getPanelView())
                activity.onBackPressed();
            return activity.getToolView() == activity.getPanelView();
        }, 3000);
        assertEquals(String.valueOf(money - 100 * level),
                ((TextView) activity.getPanelView().findView(R.id.money)).getText().toString());
    }

    /**
     * The first slot whose definition has group id 5420; null if there is none, which then fails
     * in the caller with a NullPointerException.
     */
    private static Building barracks() {
        for (Building b : GameState.cityInfo.getSlots()) {
            if (b.getDefinition().getGroupId() == 5420)
                return b;
        }
        return null;
    }

    /** The amount the harvest dialog of the 农庄 shows, as the castle map opens it. */
    static int grown(MainActivity activity) throws Exception {
        StandIn.tapBuilding(activity, 5500);
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString();
        // The text itself is the failure message, so a mismatch shows what the dialog said.
        assertTrue(text, text.matches("可收获：\\d+粮草"));
        // The regex allows just one run of digits, so stripping every non-digit leaves that
        // number: "可收获：360粮草" gives 360.
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    /**
     * 农庄 (a producing building the castle map opens to harvest): 加速 twice, each for a 加速令,
     * adds an hour's growth (360 food) to what it shows; 收获 pays that and starts again.
     */
    @Test
    public void speedsUpAndHarvestsTheFarm() throws Exception {
        MainActivity activity = StandIn.enterGame();
        for (int i = 0; i < 2; i++) {
            // Both values are read before the speed-up click, so the waits below compare against
            // the state before it.
            int before = grown(activity), orders = ItemsAndShopTest.held(1003);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn3).performClick();
            assertTrue(StandIn.runUntil(() -> ItemsAndShopTest.held(1003) == orders - 1, 10000));
            // At least, not exactly, 360 more, because the farm keeps growing while the test
            // waits.
            assertTrue(grown(activity) >= before + 360);
        }
        int food = GameState.session.getFood(), shown = grown(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        // Waits only for a rise; the assertion below checks its size against the amount shown
        // before.
        assertTrue(StandIn.runUntil(() -> GameState.session.getFood() > food, 10000));
        assertTrue(GameState.session.getFood() - food >= shown);
        String tip = StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(tip, tip.startsWith("收获成功|粮草|"));
        // After a harvest the amount starts again, so it must be under one hour's growth.
        assertTrue(grown(activity) < 360);
    }
}
