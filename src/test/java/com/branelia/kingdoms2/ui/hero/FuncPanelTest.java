package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;

/**
 * 菜单 → 更多 → 城池面板 closes the menu and brings the castle back.
 */
@RunWith(RobolectricTestRunner.class)
public class FuncPanelTest {

    @Test
    public void castlePanelRowBringsTheCastleBack() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.mainMenuBt).performClick();
        activity.findViewById(R.id.moreBt).performClick();
        FuncPanel more = (FuncPanel) activity.getToolView();
        SettingsTest.row(activity, "城池面板").performClick();
        assertSame(activity.getPanelView(), activity.getToolView());
        assertTrue(!more.isShown() && activity.getPanelView().isShown());
    }
}
