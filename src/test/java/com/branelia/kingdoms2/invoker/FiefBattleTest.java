/*
 * Plays world-map battles through the UI against the game's server. Each test enters the game,
 * shows the map, and presses homeBt, so the player's city at (100,102) becomes the origin for tile
 * offsets. Tile keys pack x in the high half and y in the low half, as in 100L << 32 | 102. Other
 * players' marches are posted by march to the server's web side and reach the client through a
 * heartbeat made to beat often. Typical helper chain: occupy opens a tile's dispatch page, send
 * confirms it and waits for the 200 spoils, and openLog finds the battle afterwards. The 40-second
 * waits cover the time until the server fights a siege.
 */
package com.branelia.kingdoms2.invoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.frame.BaseListFrame;
import com.branelia.kingdoms2.http.HttpClient;
import com.branelia.kingdoms2.ui.e.BattleView;
import com.branelia.kingdoms2.ui.hero.BattleResultWindow;
import com.branelia.kingdoms2.ui.hero.CampaignTest;
import com.branelia.kingdoms2.ui.hero.WarInfoView;
import com.branelia.kingdoms2.ui.map.WorldMapTest;

/**
 * A camp or another player's city on the world map is attacked with troops from the city: the
 * server fights the battle at once and pays the spoils, the attack log lists it, and its report
 * replays up to the result; a siege of a guild mate's city takes the player's aid, one that a
 * guild mate leads his assist, and one of his own city costs its garrison its losses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp")
public class FiefBattleTest {

    /** A heartbeat made to beat often stops with the test: it would post to the next test's activity. */
    @After
    public void stopHeartbeat() throws InterruptedException {
        // Runs after every test, even a failed one, so the heartbeat is stopped on every path.
        StandIn.stopBeat(StandIn.game.get());
    }

    /** Clicks the shown text view with this text under the view, or the row it is in. */
    static boolean click(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            // Walks up from the match through its parents and clicks the first view that handles
            // the click, so a label inside a clickable row still works. performClick returns false
            // when nothing handles it.
            for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                if (v.performClick())
                    return true;
            // The first match that nothing handles ends the search with false; later matches are
            // not tried.
            return false;
        }
        // Otherwise the children are searched depth-first in order, stopping at the first success.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (click(((ViewGroup) v).getChildAt(i), text))
                return true;
        return false;
    }

    static View shownDialogView() throws InterruptedException {
        // Waits up to five seconds for a dialog, then returns its decor view so its buttons can be
        // found by id.
        assertTrue(StandIn.runUntil(() -> WorldMapTest.shownDialog() != null, 5000));
        return WorldMapTest.shownDialog().getWindow().getDecorView();
    }

    /** On the world map, taps the cell that many cells right and up of the city and chooses 占领. */
    static BaseListFrame occupy(MainActivity activity, int right, int up) throws InterruptedException {
        // Waits until the target tile is in the map's cache before tapping it. For right 2 and up
        // 0 the key is 102<<32|102.
        assertTrue(StandIn.runUntil(() -> WorldMapTest.cached(activity, (100L + right) << 32 | 102 + up), 5000));
        WorldMapTest.tapCell(activity.getMapView(), right, up);
        // 占领 must exist and handle the click. The page it opens becomes the activity's tool view,
        // which is returned.
        assertTrue(shownDialogView().findViewById(R.id.occupyBtn).performClick());
        return (BaseListFrame) activity.getToolView();
    }

    /** Sends that many infantry from the dispatch page, confirms, and waits for the spoils. */
    static void send(BaseListFrame dispatch, int infantry) throws InterruptedException {
        CampaignTest.sendInfantry(dispatch, infantry);
        // Money is read before confirming, so the expected value is exactly 200 above it.
        int money = GameState.session.getMoney();
        ((View) dispatch.listView.getParent().getParent()).findViewById(R.id.belowBtn).performClick();
        // The confirmation dialog's button is found by its label, since click matches on text.
        assertTrue(click(shownDialogView(), "确　　定"));
        // For example, 5000 before the battle means waiting for 5200.
        assertTrue(StandIn.runUntil(() -> GameState.session.getMoney() == money + 200, 5000));
    }

    /** Opens the attack log and taps its entry with this title. */
    static void openAttackLog(MainActivity activity, String title) throws InterruptedException {
        openLog(activity, 0, title);
    }

    /** Opens this row's page of the map's log button (0 进攻日志, 1 遇袭日志, 3 大战役日志) and taps its entry with this text. */
    static void openLog(MainActivity activity, int row, String text) throws InterruptedException {
        activity.findViewById(R.id.logBt).performClick();
        BaseListFrame logPages = (BaseListFrame) activity.getToolView();
        // The page list must show all four rows before one is tapped by index.
        assertTrue(StandIn.runUntil(() -> logPages.listView.getChildCount() == 4, 3000));
        logPages.listView.getChildAt(row).performClick();
        BaseListFrame logs = (BaseListFrame) activity.getToolView();
        // Waits for at least one entry before searching for the text.
        assertTrue(StandIn.runUntil(() -> logs.listView.getChildCount() > 0, 3000));
        assertTrue(click(logs.listView, text));
    }

    @Test
    public void takingACampIsLoggedAndItsReportReplays() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        // the camp two cells right of the city (100,102)
        send(occupy(activity, 2, 0), 200);

        openAttackLog(activity, "攻打山寨获胜");
        assertTrue(click(shownDialogView(), "查看战报"));

        assertTrue(CampaignTest.stepUntil(() -> activity.getToolView() instanceof BattleView, 5000));
        TextView campCount = (TextView) ((ViewGroup) activity.findViewById(R.id.defAmy)).getChildAt(0).findViewById(R.id.cnt);
        // The camp starts with 100 defenders.
        assertEquals("100", campCount.getText().toString());
        assertTrue(CampaignTest.play(() -> activity.getToolView() instanceof BattleResultWindow, 60));
        // Replayed to the result, the count is 0 and the death tally is 100, so every defender
        // fell.
        assertEquals("0", campCount.getText().toString());
        assertEquals("100", ((TextView) activity.findViewById(R.id.defDeath)).getText().toString());
    }

    /**
     * Another player's city is attacked within its scale's limit (小城: 100 soldiers, as the siege
     * below sends); a cell the server holds no fief on opens nothing.
     */
    @Test
    public void anotherPlayersCityTakesNoMoreThanItsScale() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        // (102,103) is free land
        assertTrue(StandIn.runUntil(() -> WorldMapTest.cached(activity, 102L << 32 | 103), 5000));
        WorldMapTest.tapCell(activity.getMapView(), 2, 1);
        // No dialog may appear within half a second, so tapping a free cell opens nothing.
        assertFalse(StandIn.runUntil(() -> WorldMapTest.shownDialog() != null, 500));

        // 林远's city at (102,101), level 6, held by 60 infantry; the page tells the scale's limit
        BaseListFrame dispatch = occupy(activity, 2, -1);
        // Asks for 200 where a 小城 allows 100, and the page shows the limit.
        CampaignTest.sendInfantry(dispatch, 200);
        assertTrue(StandIn.texts(dispatch.listView.getRootView()).contains("最大可派遣100兵力出征"));
        ((View) dispatch.listView.getParent().getParent()).findViewById(R.id.belowBtn).performClick();
        // Confirming over the limit shows a dialog stating the limit instead of the confirmation.
        assertTrue(StandIn.runUntil(() -> WorldMapTest.shownDialog() != null, 2000));
        View limit = WorldMapTest.shownDialog().getWindow().getDecorView();
        assertEquals("小城最多可派遣100兵力", ((TextView) limit.findViewById(R.id.desc)).getText().toString());
    }

    /**
     * A camp won by occupying is the player's fief: the dispatch page goes back to the map, 刷新
     * shows the camp as the player's, and the next sync brings it to the player's fiefs, which
     * the castle counts.
     */
    @Test
    public void anOccupiedCampIsThePlayersFief() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        // the camp one cell left of and three up from the city
        long camp = 99L << 32 | 105;
        send(occupy(activity, -1, 3), 150);
        // A won occupation returns straight to the map window.
        assertSame(activity.getMapWindow(), activity.getToolView());

        activity.findViewById(R.id.refreshBt).performClick();
        // Refresh starts a load at once, and the test waits for it to finish before tapping.
        assertTrue(activity.isLoading());
        assertTrue(StandIn.runUntil(() -> !activity.isLoading(), 5000));
        WorldMapTest.tapCell(activity.getMapView(), -1, 3);
        // guardBtn showing in the camp's detail is how the test sees the camp as the player's.
        assertTrue(shownDialogView().findViewById(R.id.guardBtn).isShown());

        StandIn.beatOften(activity);
        // A heartbeat sync puts the camp among the player's pending fiefs.
        assertTrue(StandIn.runUntil(() -> GameState.fiefs.containsPending(camp), 5000));
        WorldMapTest.shownDialog().dismiss();
        // Back from the map leaves the panel as the tool view. Its fief count must match the
        // pending count; for example, 3 gives "资源点 3/".
        activity.onBackPressed();
        assertSame(activity.getPanelView(), activity.getToolView());
        assertTrue(StandIn.runUntil(() -> StandIn.texts(activity.findViewById(R.id.fiefCount))
                .startsWith("资源点 " + GameState.fiefs.pendingCount() + "/"), 5000));
    }

    /** 占领 on a holy fief, held by NPC troops: its page tells the fief's limit, and the march is fought. */
    @Test
    public void occupyingAHolyFiefRunsToItsBattle() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        // 圣城 at (101,105)
        BaseListFrame dispatch = occupy(activity, 1, 3);
        CampaignTest.sendInfantry(dispatch, 200);
        // The holy fief allows 1000, so 200 passes and the send goes on to its spoils.
        assertTrue(StandIn.texts(dispatch.listView.getRootView()).contains("最大可派遣1000兵力出征"));
        send(dispatch, 200);
    }

    /** 选将 on the dispatch page lists the generals in the city; the one picked shows on the page. */
    @Test
    public void theGeneralPickedShowsOnTheDispatchPage() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        // The cell left of the city; only the dispatch page is used here, and nothing is sent.
        BaseListFrame dispatch = occupy(activity, -1, 0);
        assertTrue(StandIn.runUntil(() -> dispatch.listView.getChildCount() > 0, 3000));
        // The page's first row is the general slot, and its change button opens the chooser.
        View general = dispatch.listView.getChildAt(0);
        general.findViewById(R.id.change).performClick();
        BaseListFrame chooser = (BaseListFrame) activity.getToolView();
        assertTrue(StandIn.runUntil(() -> chooser.listView.getChildCount() > 0, 3000));
        View row = chooser.listView.getChildAt(0);
        // The chooser's first row carries the city's position, (100,102).
        assertEquals("(100,102)", ((TextView) row.findViewById(R.id.address)).getText().toString());
        String name = ((TextView) row.findViewById(R.id.heroName)).getText().toString();
        row.performClick();
        // Picking a general returns to the same dispatch page. There the slot shows the general's
        // name, and its button now reads 取消.
        assertSame(dispatch, activity.getToolView());
        assertEquals(name, ((TextView) general.findViewById(R.id.name)).getText().toString());
        assertEquals("取消", ((TextView) general.findViewById(R.id.change)).getText().toString());
    }

    /**
     * Another player's city is besieged: until the siege is fought the map shows it in battle,
     * where 协攻 sends more troops and 出征 opens the war with the player's troops on the attack,
     * to which 购买神兵 adds a card's soldiers for the 元宝 it shows; then the battle is fought and
     * logged.
     */
    @Test
    public void aBesiegedCityTakesAssistanceUntilTheSiegeIsFought() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        // 林远's city at (102,101)
        BaseListFrame dispatch = occupy(activity, 2, -1);
        CampaignTest.sendInfantry(dispatch, 100);
        ((View) dispatch.listView.getParent().getParent()).findViewById(R.id.belowBtn).performClick();
        assertTrue(click(shownDialogView(), "确　　定"));
        // The dispatch and the refresh each start a load, and each is waited out so the map's data
        // is current before the tap.
        assertTrue(StandIn.runUntil(() -> !activity.isLoading(), 5000));
        activity.findViewById(R.id.refreshBt).performClick();
        assertTrue(StandIn.runUntil(() -> !activity.isLoading(), 5000));

        WorldMapTest.tapCell(activity.getMapView(), 2, -1);
        View detail = shownDialogView();
        // With a siege under way, the detail offers no 占领, and 协攻 is enabled.
        assertFalse(detail.findViewById(R.id.occupyBtn).isShown());
        assertTrue(detail.findViewById(R.id.assistAttackBtn).isEnabled());
        detail.findViewById(R.id.assistAttackBtn).performClick();
        BaseListFrame assist = (BaseListFrame) activity.getToolView();
        // 20 more infantry join as assistance.
        CampaignTest.sendInfantry(assist, 20);
        ((View) assist.listView.getParent().getParent()).findViewById(R.id.belowBtn).performClick();
        assertTrue(click(shownDialogView(), "确　　定"));
        assertTrue(StandIn.runUntil(() -> !activity.isLoading(), 5000));

        WorldMapTest.tapCell(activity.getMapView(), 2, -1);
        shownDialogView().findViewById(R.id.battleBtn).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof WarInfoView, 5000));
        BaseFrame war = (BaseFrame) activity.getToolView();
        TextView attackers = (TextView) war.findView(R.id.atkTop).findViewById(R.id.troop);
        // its refresh button loads the war's lists: the 100 infantry sent and the 20 that assist
        war.leftButton.performClick();
        assertTrue(StandIn.runUntil(() -> "120".equals(attackers.getText().toString()), 3000));
        // its second button, 购买神兵: 开始, then a card, which turns up 50 infantry
        war.findView(R.id.btn2).performClick();
        View start = activity.findViewById(R.id.start);
        assertTrue(StandIn.runUntil(() -> start.isShown(), 3000));
        start.performClick();
        GridView cards = (GridView) activity.findViewById(R.id.gridView);
        // The draw shows nine cards, and loading must also be over before a card is clicked.
        assertTrue(StandIn.runUntil(() -> cards.getChildCount() == 9 && !activity.isLoading(), 3000));
        int currency = GameState.session.getCurrency();
        // The price is read off the card before buying, so the currency check is exact; a price of
        // 10 against 100 元宝 must leave 90.
        int price = Integer.parseInt(((TextView) cards.getChildAt(0).findViewById(R.id.price)).getText().toString());
        cards.getChildAt(0).performClick();
        assertTrue(StandIn.runUntil(() -> "x50".equals(((TextView) cards.getChildAt(0).findViewById(R.id.armCount)).getText().toString()), 3000));
        assertEquals(currency - price, GameState.session.getCurrency());
        activity.onBackPressed();
        war.leftButton.performClick();
        // After the purchase, the attackers read 120 + 50 = 170.
        assertTrue(StandIn.runUntil(() -> "170".equals(attackers.getText().toString()), 3000));

        int money = GameState.session.getMoney();
        StandIn.beatOften(activity);
        // The siege must be fought within 40 seconds, and the win pays 200.
        assertTrue(StandIn.runUntil(() -> GameState.session.getMoney() == money + 200, 40000));
        activity.onBackPressed();
        openAttackLog(activity, "攻打林远城获胜");
    }

    /**
     * The logs tell the player's battles by their kind: 林远's siege of the player's city, once
     * fought, in 遇袭日志, whose row tells the report's line; a march on the holy fief 洛阳 in
     * 大战役日志 too, whose row opens the fief's detail.
     */
    @Test
    public void aDefenceAndAHolyFiefsBattleAreLogged() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // 林远 (sender 100002) marches 40 on the player's own city at (100,102).
        HttpClient.getInstance().post(GameContext.serverUrl + "/march",
                new JSONObject().put("senderId", 100002).put("target", 100L << 32 | 102).put("count", 40));
        StandIn.beatOften(activity);
        // The heartbeat brings the siege in as one battle entry.
        assertTrue(StandIn.runUntil(() -> GameState.battleInfoCache.count() == 1, 5000));
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        // 洛阳 at (98,99)
        send(occupy(activity, -2, -3), 200);
        // Both battles are over once the cache is empty again.
        assertTrue(StandIn.runUntil(() -> GameState.battleInfoCache.count() == 0, 40000));

        // Row 1 opens 遇袭日志, and the defence's entry shows the attacker's loss of 40.
        openLog(activity, 1, "防守林远的进攻获胜");
        assertTrue(dialogShows("进攻方损失40"));
        WorldMapTest.shownDialog().dismiss();
        // Leaves the log list and then its page list before another page is opened.
        activity.onBackPressed();
        activity.onBackPressed();
        // The 大战役日志 entry begins with the player's label from the session snapshot and names the
        // 200 sent.
        openLog(activity, 3, GameState.session.toSnapshot().getLabel() + "(魏)率领200大军，进攻 山贼的洛阳(98,99),取得了胜利！");
        // The entry opens 洛阳's detail, whose position ends with (98,99).
        assertTrue(StandIn.runUntil(() -> WorldMapTest.shownDialog() != null && ((TextView) WorldMapTest.shownDialog()
                .findViewById(R.id.position)).getText().toString().endsWith(" (98,99)"), 5000));
    }

    /**
     * From the castle to the map once 林远 has marched 60 infantry on the city of 石烈, of the
     * player's guild (posted to the stand-in's web side, where the other players act), and the
     * heartbeat has brought the siege and the guild.
     */
    static MainActivity besiegeGuildMate() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // (98,103) is 石烈's city, two left of and one up from the player's city.
        march(100002, 98L << 32 | 103, 60);
        StandIn.beatOften(activity);
        // Waits for both conditions: reinforcement data selected and the siege in the battle
        // cache.
        assertTrue(StandIn.runUntil(() -> GameState.reinforcements.getSelected() != null && GameState.battleInfoCache.count() == 1, 5000));
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        assertTrue(StandIn.runUntil(() -> WorldMapTest.cached(activity, 98L << 32 | 103), 5000));
        return activity;
    }

    /** The shown dialog's texts, once they hold this text. */
    static boolean dialogShows(String text) throws InterruptedException {
        // Polls for up to five seconds, and the text may appear anywhere in the dialog.
        return StandIn.runUntil(() -> WorldMapTest.shownDialog() != null
                && StandIn.texts(WorldMapTest.shownDialog().getWindow().getDecorView()).contains(text), 5000);
    }

    /**
     * 增援 lists the guild mate's besieged city among the battles the player may join, its row
     * taking the map there, until the siege is fought.
     */
    @Test
    public void reinforcingListsTheGuildsBesiegedCities() throws Exception {
        MainActivity activity = besiegeGuildMate();
        activity.findViewById(R.id.reinforceBt).performClick();
        // The reinforcement dialog lists the siege by its owner, 石烈.
        assertTrue(dialogShows("领主: 石烈"));
        ((ListView) WorldMapTest.shownDialog().findViewById(R.id.listView)).getChildAt(0).performClick();
        // Tapping the row closes the dialog and moves the map. After that, tapCell(0,0) lands on
        // (98,103), so offsets count from where the map now stands.
        assertTrue(StandIn.runUntil(() -> WorldMapTest.shownDialog() == null && !activity.isLoading(), 5000));
        WorldMapTest.tapCell(activity.getMapView(), 0, 0);
        assertTrue(((TextView) shownDialogView().findViewById(R.id.position)).getText().toString().endsWith(" (98,103)"));
        WorldMapTest.shownDialog().dismiss();

        // Once the siege is fought, the list is empty and says so.
        assertTrue(StandIn.runUntil(() -> GameState.battleInfoCache.count() == 0, 40000));
        activity.findViewById(R.id.reinforceBt).performClick();
        assertTrue(dialogShows("暂无需要增援的领地"));
    }

    /**
     * The guild mate's besieged city takes the player's aid: 协防 (协攻 is not his to join) sends
     * troops to its defence, and so does the button of its war, which lists them with the city's
     * 40; the defence holds, and the attack log tells of it.
     */
    @Test
    public void aGuildMatesBesiegedCityTakesAid() throws Exception {
        MainActivity activity = besiegeGuildMate();
        WorldMapTest.tapCell(activity.getMapView(), -2, 1);
        View detail = shownDialogView();
        // 协攻 is disabled for a siege of a guild mate's city.
        assertFalse(detail.findViewById(R.id.assistAttackBtn).isEnabled());
        detail.findViewById(R.id.assistDefendBtn).performClick();
        // Sends 20 as 协防 through OwnFiefTest's dispatch helper.
        OwnFiefTest.dispatch(activity, (BaseListFrame) activity.getToolView(), 20);
        assertTrue(StandIn.runUntil(() -> !activity.isLoading(), 5000));

        WorldMapTest.tapCell(activity.getMapView(), -2, 1);
        shownDialogView().findViewById(R.id.battleBtn).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof WarInfoView, 5000));
        BaseFrame war = (BaseFrame) activity.getToolView();
        TextView defenders = (TextView) war.findView(R.id.defTop).findViewById(R.id.troop);
        war.leftButton.performClick();
        // The defenders read the city's 40 plus the 20 sent, so 60.
        assertTrue(StandIn.runUntil(() -> "60".equals(defenders.getText().toString()), 3000));
        war.findView(R.id.btn1).performClick();
        // this aid in archers: the war adds them to the infantry
        BaseListFrame archers = (BaseListFrame) activity.getToolView();
        // Sends no infantry, then sets the 弓兵 row's bar to 20, so this aid is archers only.
        CampaignTest.sendInfantry(archers, 0);
        for (int i = 0; i < archers.listView.getChildCount(); i++)
            if (StandIn.texts(archers.listView.getChildAt(i)).startsWith("弓兵"))
                ((SeekBar) archers.listView.getChildAt(i).findViewById(R.id.moveCnt)).setProgress(20);
        ((View) archers.listView.getParent().getParent()).findViewById(R.id.belowBtn).performClick();
        assertTrue(click(shownDialogView(), "确　　定"));
        // Waits to be back on the same war view with loading done.
        assertTrue(StandIn.runUntil(() -> war == activity.getToolView() && !activity.isLoading(), 5000));
        war.leftButton.performClick();
        // 60 + 20 archers = 80, so the archers count toward the same total.
        assertTrue(StandIn.runUntil(() -> "80".equals(defenders.getText().toString()), 3000));
        // its time line, markup, shows as the text it holds
        assertTrue(((TextView) war.findView(R.id.leftTime)).getText().toString().endsWith("后围城结束"));

        activity.onBackPressed();
        // The defence holds when the siege is fought, and the log records it as aid to 石烈's city.
        assertTrue(StandIn.runUntil(() -> GameState.battleInfoCache.count() == 0, 40000));
        openAttackLog(activity, "援助石烈城获胜");
    }

    /** Posts another player's march of that many infantry on a tile to the stand-in's web side. */
    static void march(int sender, long target, int count) throws Exception {
        // The target is a tile key, with x high and y low.
        HttpClient.getInstance().post(GameContext.serverUrl + "/march",
                new JSONObject().put("senderId", sender).put("target", target).put("count", count));
    }

    /**
     * 林远 marches 40 on the player's city: its detail offers 协防 until the siege is fought, and
     * the defence costs the city's garrison the 20 infantry it lost.
     */
    @Test
    public void theSiegeOfThePlayersCityCostsItsGarrison() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // 林远 marches 40 on the player's own city.
        march(100002, 100L << 32 | 102, 40);
        StandIn.beatOften(activity);
        assertTrue(StandIn.runUntil(() -> GameState.battleInfoCache.count() == 1, 5000));
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        assertTrue(StandIn.runUntil(() -> WorldMapTest.cached(activity, 100L << 32 | 102), 5000));
        WorldMapTest.tapCell(activity.getMapView(), 0, 0);
        // The player's own besieged city offers 协防.
        assertTrue(shownDialogView().findViewById(R.id.assistDefendBtn).isShown());
        // armCount's text is read before the siege, for example 兵力：100.
        String troops = ((TextView) shownDialogView().findViewById(R.id.armCount)).getText().toString();
        WorldMapTest.shownDialog().dismiss();

        assertTrue(StandIn.runUntil(() -> GameState.battleInfoCache.count() == 0, 40000));
        activity.findViewById(R.id.refreshBt).performClick();
        assertTrue(StandIn.runUntil(() -> !activity.isLoading(), 5000));
        WorldMapTest.tapCell(activity.getMapView(), 0, 0);
        // substring(3) drops the three-character prefix. For example, 兵力：100 gives 100, and the
        // check then looks for 兵力：80 after the 20 lost.
        assertTrue(dialogShows("兵力：" + (Integer.parseInt(troops.substring(3)) - 20)));
    }

    /**
     * 石烈, of the player's guild, marches 50 on 林远: 协攻 sends the player's troops to the attack,
     * where the war lists them, until the siege is fought.
     */
    @Test
    public void assistingAGuildMatesSiegeJoinsTheAttack() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // 100003 is 石烈, the guild mate, marching 50 on 林远's city at (102,101).
        march(100003, 102L << 32 | 101, 50);
        StandIn.beatOften(activity);
        assertTrue(StandIn.runUntil(() -> GameState.battleInfoCache.count() == 1, 5000));
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        assertTrue(StandIn.runUntil(() -> WorldMapTest.cached(activity, 102L << 32 | 101), 5000));
        WorldMapTest.tapCell(activity.getMapView(), 2, -1);
        shownDialogView().findViewById(R.id.assistAttackBtn).performClick();
        OwnFiefTest.dispatch(activity, (BaseListFrame) activity.getToolView(), 20);
        assertTrue(StandIn.runUntil(() -> !activity.isLoading(), 5000));

        WorldMapTest.tapCell(activity.getMapView(), 2, -1);
        shownDialogView().findViewById(R.id.battleBtn).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof WarInfoView, 5000));
        BaseFrame war = (BaseFrame) activity.getToolView();
        war.leftButton.performClick();
        // The attackers read 50 + 20 = 70, and the defenders read 林远's 60.
        assertTrue(StandIn.runUntil(() -> "70|".equals(StandIn.texts(war.findView(R.id.atkTop).findViewById(R.id.troop))), 3000));
        assertEquals("60|", StandIn.texts(war.findView(R.id.defTop).findViewById(R.id.troop)));
        activity.onBackPressed();
        assertTrue(StandIn.runUntil(() -> GameState.battleInfoCache.count() == 0, 40000));
    }
}
