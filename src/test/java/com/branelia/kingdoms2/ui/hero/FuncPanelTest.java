/*
 * Drives the game's 更多 menu through Robolectric: each test enters the game with StandIn, opens the
 * main menu and then 更多, and finds a row by its label through SettingsTest.row. The first test
 * checks that the castle panel row swaps the tool view back to the panel view. The second opens
 * the skill album and polls until its grid is filled, then taps the first cell.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;

/**
 * 菜单 → 更多 → 城池面板 closes the menu and brings the castle back; 技能图鉴 lists the skills, and
 * a tap opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class FuncPanelTest {

    @Test
    public void castlePanelRowBringsTheCastleBack() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.mainMenuBt).performClick();
        activity.findViewById(R.id.moreBt).performClick();
        // Kept so that the test can later check that the menu panel itself is hidden, not only
        // that the tool view changed.
        FuncPanel more = (FuncPanel) activity.getToolView();
        SettingsTest.row(activity, "城池面板").performClick();
        assertSame(activity.getPanelView(), activity.getToolView());
        assertTrue(!more.isShown() && activity.getPanelView().isShown());
    }

    @Test
    public void skillAlbumListsTheSkillsAndATapOpensOne() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.mainMenuBt).performClick();
        activity.findViewById(R.id.moreBt).performClick();
        SettingsTest.row(activity, "技能图鉴").performClick();
        GridView grid = (GridView) activity.getToolView().findView(R.id.gridView);
        // The grid fills asynchronously, so the test polls for up to 5000 ms instead of reading it
        // at once.
        assertTrue(StandIn.runUntil(() -> grid.getChildCount() > 0, 5000));
        // The texts of the whole window are searched, so the total label only needs to appear
        // somewhere on screen, not inside the grid.
        assertTrue(StandIn.texts(grid.getRootView()).contains("共计:6"));
        grid.getChildAt(0).performClick();
        // The detail opens in a dialog; its texts are joined with "|", so the prefix fixes the
        // name, type, quality and the start of the description, in that order.
        assertTrue(StandIn.runUntil(() -> StandIn.dialog(d -> StandIn.texts(d.getWindow().getDecorView())
                .startsWith("冲锋|类型：普通技能|品质：优秀|率先冲入敌阵")) != null, 5000));
    }
}
