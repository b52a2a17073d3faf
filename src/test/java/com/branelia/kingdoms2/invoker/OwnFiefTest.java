package com.branelia.kingdoms2.invoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.ui.hero.CampaignTest;
import com.branelia.kingdoms2.ui.hero.DemonGateDetail;
import com.branelia.kingdoms2.ui.hero.TerritoryPage;
import com.branelia.kingdoms2.ui.hero.TerritoryTroopsPage;
import com.branelia.kingdoms2.ui.hero.ToolView;
import com.branelia.kingdoms2.ui.map.WorldMapTest;

/**
 * A camp the player has taken, from its detail on the world map: troops camped there and
 * withdrawn, and its page (详情): harvest, guard general, abandon after a recall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp")
public class OwnFiefTest {

    /** A heartbeat made to beat often stops with the test: it would post to the next test's activity. */
    @After
    public void stopHeartbeat() throws InterruptedException {
        StandIn.stopBeat(StandIn.game.get());
    }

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
        dispatch(activity, (BaseListFrame) activity.getToolView(), infantry);
    }

    /** Sends that many infantry from a dispatch page, confirmed. */
    static void dispatch(MainActivity activity, BaseListFrame page, int infantry) throws Exception {
        CampaignTest.sendInfantry(page, infantry);
        ((View) page.listView.getParent().getParent()).findViewById(R.id.belowBtn).performClick();
        assertTrue(FiefBattleTest.click(FiefBattleTest.shownDialogView(), "确　　定"));
    }

    /** 选将 on a page's general row, and the first general of the chooser. */
    static void pickGeneral(MainActivity activity, BaseListFrame page) throws Exception {
        assertTrue(StandIn.runUntil(() -> page.listView.findViewById(R.id.change) != null, 3000));
        page.listView.findViewById(R.id.change).performClick();
        BaseListFrame chooser = (BaseListFrame) activity.getToolView();
        assertTrue(StandIn.runUntil(() -> chooser.listView.getChildCount() > 0, 3000));
        chooser.listView.getChildAt(0).performClick();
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

    /** From the fief's detail, 详情 opens its page. */
    static ToolView openPage(MainActivity activity, int right, int up) throws Exception {
        WorldMapTest.tapCell(activity.getMapView(), right, up);
        assertTrue(FiefBattleTest.shownDialogView().findViewById(R.id.detailBtn).performClick());
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof TerritoryPage, 3000));
        return activity.getToolView();
    }

    /** The fief's page harvests its food, and 部队 sets the general camped there as its guard. */
    @Test
    public void theFiefPageHarvestsAndSetsTheGuard() throws Exception {
        MainActivity activity = takeCamp(-1, 6);
        long camp = 99L << 32 | 108;
        WorldMapTest.tapCell(activity.getMapView(), -1, 6);
        assertTrue(FiefBattleTest.shownDialogView().findViewById(R.id.guardBtn).performClick());
        BaseListFrame move = (BaseListFrame) activity.getToolView();
        pickGeneral(activity, move);
        dispatch(activity, move, 10);
        assertTrue(StandIn.runUntil(() -> GameState.armies.findHeroesByGroup(camp).size() == 1, 5000));

        ToolView page = openPage(activity, -1, 6);
        int food = GameState.session.getFood();
        // the farm pays by the whole seconds since the capture: let one pass before the harvest
        Thread.sleep(1000);
        page.findView(R.id.receiveBtn).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.session.getFood() > food, 5000));

        page.findView(R.id.troopsBtn).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof TerritoryTroopsPage, 3000));
        BaseListFrame troops = (BaseListFrame) activity.getToolView();
        int rows = troops.adapter.getCount();
        pickGeneral(activity, troops);
        activity.onBackPressed();
        assertSame(page, activity.getToolView());
        assertTrue(StandIn.runUntil(() -> "设置守将成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // the guard marks his arms among the troops and adds no row of his own
        assertEquals(rows, troops.adapter.getCount());
        assertTrue(StandIn.runUntil(() -> GameState.fiefs.getItem(camp).getArmy().getLootItem() != null, 5000));
    }

    /**
     * A fief with troops on it is not abandoned: its page offers to bring them back to the city
     * first, after which it is given up.
     */
    @Test
    public void aFiefIsAbandonedOnceItsTroopsAreRecalled() throws Exception {
        MainActivity activity = takeCamp(2, 6);
        long camp = 102L << 32 | 108;
        dispatch(activity, 2, 6, R.id.guardBtn, 10);
        assertTrue(StandIn.runUntil(() -> infantry(camp) == 10, 5000));

        ToolView page = openPage(activity, 2, 6);
        page.findView(R.id.abandonBtn).performClick();
        assertTrue(FiefBattleTest.click(FiefBattleTest.shownDialogView(), "确认放弃"));
        assertTrue(FiefBattleTest.click(FiefBattleTest.shownDialogView(), "撤回主城"));
        dispatch(activity, (BaseListFrame) activity.getToolView(), 10);
        assertSame(page, activity.getToolView());
        assertTrue(StandIn.runUntil(() -> infantry(camp) == 0, 5000));

        page.findView(R.id.abandonBtn).performClick();
        assertTrue(FiefBattleTest.click(FiefBattleTest.shownDialogView(), "确认放弃"));
        assertTrue(StandIn.runUntil(() -> !GameState.fiefs.containsPending(camp), 5000));
        assertEquals("您已放弃该领地!", ShadowToast.getTextOfLatestToast());
    }

    /** 驱邪 shows on a fief of the player whose demon gate has its data, a holy fief, and opens it. */
    @Test
    public void theDemonGateOpensOnAHolyFiefOfThePlayer() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        assertTrue(StandIn.runUntil(() -> WorldMapTest.cached(activity, 101L << 32 | 99), 5000));
        WorldMapTest.tapCell(activity.getMapView(), 0, 0);
        assertTrue(FiefBattleTest.shownDialogView().findViewById(R.id.guardBtn).isShown());
        assertFalse(FiefBattleTest.shownDialogView().findViewById(R.id.evilBtn).isShown());
        WorldMapTest.shownDialog().dismiss();

        // the player's 重镇 涿郡 at (101,99)
        WorldMapTest.tapCell(activity.getMapView(), 1, -3);
        View evil = FiefBattleTest.shownDialogView().findViewById(R.id.evilBtn);
        assertTrue(evil.isShown());
        evil.performClick();
        assertTrue(activity.getToolView() instanceof DemonGateDetail);
        assertEquals("涿郡", ((TextView) activity.getToolView().findView(R.id.name)).getText().toString());
        // too few soldiers to open it: the message's coloured number shows without its markup
        activity.findViewById(R.id.belowBtn).performClick();
        assertEquals("你的士兵太少了，开启恶魔之门至少需要100名士兵",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.body)).getText().toString());
    }

    /**
     * 建造 on the fief's page builds its 农田 up a level, paid in money: the fief's building is the
     * new level and the dialog offers the next; the page has no 详情, which is a holy fief's.
     */
    @Test
    public void theFiefPageBuildsOnTheFief() throws Exception {
        MainActivity activity = takeCamp(-1, -3);
        long camp = 99L << 32 | 99;
        ToolView page = openPage(activity, -1, -3);
        assertFalse(page.findView(R.id.detailBtn).isShown());
        page.findView(R.id.buildBtn).performClick();
        Dialog build = ShadowDialog.getLatestDialog();
        assertEquals("Lv2", ((TextView) build.findViewById(R.id.level)).getText().toString());
        int money = GameState.session.getMoney();
        build.findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("农田 lv1升级到了农田 lv2"), 5000));
        assertEquals(money - 200, GameState.session.getMoney());
        assertEquals(302, GameState.fiefs.getItem(camp).toPacket().getBuilding().getDefinition().getId());
        assertEquals("Lv3", ((TextView) build.findViewById(R.id.level)).getText().toString());
        // the page took the fief the server answered: 建造 again offers the next level too
        page.findView(R.id.buildBtn).performClick();
        assertEquals("Lv3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.level)).getText().toString());
    }
}
