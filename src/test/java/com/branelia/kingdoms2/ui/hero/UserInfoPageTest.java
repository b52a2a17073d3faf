/*
 * Opens the 校场's list of arms and enhances attributes on EnhanceScreen, checking progress and
 * level texts and the 雪晶 count in the session. The methods run in name order, so the attack test
 * spends its stones first and the second test meets the stones that remain. steps reads an arm's
 * progress from GameState.notices, and the loop uses it to tell a spent stone from a refused one.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.BuildingView;
import com.branelia.kingdoms2.proto.AttrType;

/**
 * The castle's 校场 (group 5480) opens 查看士兵: each arm with its main attributes; enhancing the
 * infantry's and the archers' 生命 costs a 雪晶 each and moves them a step, and with no 雪晶 left
 * the cavalry's enhancement is refused before anything is sent. First (of the account's four
 * 雪晶) two steps raise the infantry's 挥砍攻击 a level, whose bonus the recruit office's icon shows.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UserInfoPageTest {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Progress is the count of the first skill of the arm's entry; it rises by one for each
     * accepted enhancement.
     */
    static int steps(int arm) {
        return ((BuildingView) GameState.notices.getByArmId(arm).getSkills().get(0)).getCount();
    }

    @Test
    public void anEnhancedAttackShowsItsBonusOnTheRecruitOfficeIcon() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.tapBuilding(activity, 5480);
        UserInfoPage page = (UserInfoPage) activity.getToolView();
        page.adapter.getView(0, null, page.listView).performClick();
        EnhanceScreen screen = (EnhanceScreen) activity.getToolView();
        View attack = ((ViewGroup) screen.findView(R.id.propsLayout)).getChildAt(1);
        assertEquals("挥砍攻击", text(attack, R.id.name));
        attack.findViewById(R.id.enhanceBtn).performClick();
        // Two steps make a level: after the first click, the progress reads 1/2.
        assertTrue(StandIn.runUntil(() -> text(attack, R.id.progressDesc).equals("1/2"), 10000));
        // The condition never holds, so this idles for 600 ms and lets queued work finish before
        // the second click.
        StandIn.runUntil(() -> false, 600);
        attack.findViewById(R.id.enhanceBtn).performClick();
        assertTrue(StandIn.runUntil(() -> text(attack, R.id.level).equals("Lv 1"), 10000));
        activity.onBack();
        activity.onBack();

        StandIn.tapBuilding(activity, 5410);
        RecruitScreen office = (RecruitScreen) activity.getToolView();
        office.adapter.getView(0, null, office.listView).findViewById(R.id.icon).performClick();
        // The dialog lists the attack as its base of 5 plus the bonus of 2 from the level gained
        // above.
        assertTrue(StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("|挥砍攻击:5+2|"));
    }

    @Test
    public void enhancesTwoArmsUntilTheStonesRunOut() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.tapBuilding(activity, 5480);
        UserInfoPage page = (UserInfoPage) activity.getToolView();
        View infantry = page.adapter.getView(0, null, page.listView);
        assertEquals("强化步兵", text(infantry, R.id.name));
        assertEquals("主属性:【挥砍攻击】【挥砍防御】【生命】", text(infantry, R.id.desc));

        // The loop lowers this copy for each accepted step; for example, starting with 2, rows 0
        // and 1 spend the stones and row 2 is refused.
        int stones = GameState.session.getAttr(AttrType.ATTR_TYPE_MATERIAL_0);
        for (int row = 0; row < 3; row++) {
            // Rows 0 to 2 hold arms 101 to 103 in order.
            int arm = 101 + row, before = steps(arm);
            page.adapter.getView(row, null, page.listView).performClick();
            EnhanceScreen screen = (EnhanceScreen) activity.getToolView();
            // The first child of propsLayout is the 生命 row.
            View life = ((android.view.ViewGroup) screen.findView(R.id.propsLayout)).getChildAt(0);
            assertEquals("生命", text(life, R.id.name));
            life.findViewById(R.id.enhanceBtn).performClick();
            if (stones > 0) {
                assertTrue(StandIn.runUntil(() -> steps(arm) == before + 1, 10000));
                assertEquals(before + 1 + "/2", text(life, R.id.progressDesc));
                assertEquals(--stones, GameState.session.getAttr(AttrType.ATTR_TYPE_MATERIAL_0));
            } else {
                // With no stones left, the refusal dialog appears at once and nothing is sent, so
                // the progress stays as it was.
                assertEquals("你的【雪晶】数量不足，请先去商店购买",
                        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.msg1));
                assertEquals(before, steps(arm));
            }
            activity.onBack();
        }
        // Every stone the session held at the start has been spent.
        assertEquals(0, stones);
    }
}
