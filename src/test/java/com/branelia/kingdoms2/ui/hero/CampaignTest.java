/*
 * Plays campaign battles through the UI in a 480 by 1200 dp screen configuration. Two clock
 * helpers serve different steps: play advances the shadow main looper in 100 ms steps for
 * animations and delayed posts, while stepUntil runs queued tasks one at a time on the wall clock
 * while replies come in. fight walks from the castle's act button to an act, a chapter, a stage
 * and its setoff page, sets the infantry and confirms; win and toCastle build on it, and claim
 * captures the texts of a chapter's reward dialog. All tests share state through GameState and the
 * server, and claimingChapterRewards depends on its order: a claim before the win is refused,
 * after it pays once.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import com.branelia.kingdoms2.model.CampaignChapter;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.MarchInfo;
import com.branelia.kingdoms2.model.RewardBundle;

/**
 * The campaign, from the castle's 副本 button: a chapter lists its stages; a fight with troops from
 * the city plays the battle the server reports, led by the setoff page's hero, whose card shows
 * and who gains the win's experience, and the result (a win with its stars, each spoil listed
 * once) shows and stays with the stage, also after a new login, where the stage's stars tell its
 * clears.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp")
public class CampaignTest {

    /** Lets the game's clock run (animations, delayed posts) until the condition holds. */
    public static boolean play(BooleanSupplier condition, int seconds) {
        // Runs up to seconds * 10 steps of 100 ms: 60 seconds means at most 600 steps, or one
        // minute of looper time, stopping early once the condition holds.
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Checked again so the caller learns whether the last step made the condition true.
        return condition.getAsBoolean();
    }

    /** Runs the main looper's tasks one at a time until the condition holds. */
    public static boolean stepUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, because this loop waits for work
        // arriving from other threads.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // When the queue is empty, the short sleep lets other threads post; otherwise exactly
            // one task runs, so the condition is checked between tasks and a screen that is soon
            // replaced is still seen.
            if (shadowOf(Looper.getMainLooper()).isIdle())
                Thread.sleep(20);
            else
                shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return condition.getAsBoolean();
    }

    /** On a troop list (a setoff or dispatch page), sends that many infantry and no other troops. */
    public static void sendInfantry(BaseListFrame page, int count) throws InterruptedException {
        List<View> rows = new ArrayList<>();
        assertTrue(StandIn.runUntil(() -> {
            // Cleared on every poll so rows from an earlier, partial layout are not kept.
            rows.clear();
            for (int i = 0; i < page.listView.getChildCount(); i++)
                if (page.listView.getChildAt(i).findViewById(R.id.moveCnt) != null)
                    rows.add(page.listView.getChildAt(i));
            // Only passes once every adapter item has a drawn row with a seek bar, so the whole
            // list must fit on screen.
            return rows.size() > 0 && rows.size() == page.adapter.getCount();
        }, 3000));
        for (View row : rows)
            ((SeekBar) row.findViewById(R.id.moveCnt)).setProgress("步兵".equals(text(row, R.id.name)) ? count : 0);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a row of the list screen shown once its rows are drawn; returns the row's name. */
    static String tapRow(MainActivity activity, int row) throws InterruptedException {
        BaseListFrame list = (BaseListFrame) activity.getToolView();
        // The children are the drawn rows, so the requested row must be on screen, not just in the
        // adapter.
        assertTrue(StandIn.runUntil(() -> list.listView.getChildCount() > row, 2000));
        View tapped = list.listView.getChildAt(row);
        tapped.performClick();
        // The name is read after the click, from the row view that was tapped.
        return text(tapped, R.id.name);
    }

    /**
     * From the castle's 副本 button, opens the campaign's chapter list and the chapter at that row,
     * checks its first stage's name and fights it with that many infantry.
     */
    static void fight(MainActivity activity, int chapterRow, String stage, int infantry) throws Exception {
        // Fights the chapter's first stage.
        fight(activity, chapterRow, 0, stage, infantry);
    }

    static void fight(MainActivity activity, int chapterRow, int stageRow, String stage, int infantry) throws Exception {
        // The act list must have 征战天下 at row 0; its tap opens that act's chapter list.
        activity.findViewById(R.id.actBt).performClick();
        assertEquals("征战天下", tapRow(activity, 0));
        tapRow(activity, chapterRow);
        BaseListFrame stages = (BaseListFrame) activity.getToolView();
        // The stage list fills after the tap, so this waits for the needed row before its name is
        // checked.
        assertTrue(StandIn.runUntil(() -> stages.listView.getChildCount() > stageRow, 2000));
        assertEquals(stage, text(stages.listView.getChildAt(stageRow), R.id.name));
        stages.listView.getChildAt(stageRow).findViewById(R.id.fight).performClick();
        // The fight button must have made the setoff page the tool view.
        BaseListFrame setoff = (BaseListFrame) activity.getToolView();
        sendInfantry(setoff, infantry);
        ((View) setoff.listView.getParent().getParent()).findViewById(R.id.belowBtn).performClick();
    }

    @Test
    public void fightingAStageReplaysTheBattleAndKeepsTheStars() throws Exception {
        MainActivity activity = StandIn.enterGame();
        CampaignChapter chapter = GameState.buildings.getChapter(1);
        fight(activity, 0, "山贼营", 200);

        // stepUntil rather than play, so the server's reply is awaited in wall-clock time before
        // the battle view is checked.
        assertTrue(stepUntil(() -> activity.getToolView() instanceof com.branelia.kingdoms2.ui.e.BattleView, 5000));
        ViewGroup defenders = (ViewGroup) activity.findViewById(R.id.defAmy);
        // The defenders' first card starts at 100 and must reach 0 once the replay has run.
        assertEquals("100", text(defenders.getChildAt(0), R.id.cnt));
        // the hero leads the player's side: his card, with its stars, comes first
        MarchInfo hero = ((com.branelia.kingdoms2.ui.e.BattleView) activity.getToolView()).battleData.getAttackArmy().getMarch();
        // The first card on the attacking side must be the hero's, which has a star layout.
        assertTrue(((ViewGroup) activity.findViewById(R.id.atkAmy)).getChildAt(0).findViewById(R.id.starLayout) != null);
        // The replay runs on the looper clock, so play gives it up to 60 simulated seconds to
        // reach the result window.
        assertTrue(play(() -> activity.getToolView() instanceof BattleResultWindow, 60));
        // the replay's steps ran: the bandits' troop was counted down to none
        assertEquals("0", text(defenders.getChildAt(0), R.id.cnt));
        // the spoils are listed once (no plunder frame repeats them), and the hero gained the win's 20
        String result = StandIn.texts(activity.findViewById(R.id.bonusFrame).getRootView());
        // The first and last positions are equal only when the spoil appears once, or not at all;
        // the next assertion proves it is there.
        assertEquals(result.indexOf("金币|×100|"), result.lastIndexOf("金币|×100|"));
        assertTrue(result.contains("玩家经验|×20|金币|×100|"));
        // The armies are refreshed before the hero is looked up again, and his experience is
        // compared with what the battle data held before the fight.
        GameState.armies.loadUpdates();
        assertEquals(hero.getExp() + 20, ((Hero) GameState.armies.findHero(hero.getId())).getExp());

        ViewGroup stars = (ViewGroup) activity.findViewById(R.id.bestRecord);
        assertEquals(3, stars.getChildCount());
        // Stage 11041 must be cleared in mode 1 with a bonus count of 3, matching the three stars
        // shown.
        CampaignStage stage = chapter.findStage(11041);
        assertTrue(stage.isCleared(1));
        assertEquals(3, stage.getBonusCount(1));

        // after a new login the sync brings the progress back: the chapter list counts the stage
        StandIn.game.pause().stop().destroy();
        // The earlier activity has been paused, stopped and destroyed, so this screen's progress
        // can only come from the new session's sync.
        MainActivity again = StandIn.enterGame();
        again.findViewById(R.id.actBt).performClick();
        tapRow(again, 0);
        BaseListFrame chapters = (BaseListFrame) again.getToolView();
        assertTrue(StandIn.runUntil(() -> chapters.listView.getChildCount() > 0, 2000));
        // One stage out of the chapter's three is counted as done.
        assertEquals("1/3", text(chapters.listView.getChildAt(0), R.id.complete));
        // and shows the chapter's reward
        assertEquals("通关奖励:1个小金袋(未获得)", text(chapters.listView.getChildAt(0), R.id.desc));
        assertTrue(chapters.listView.getChildAt(0).findViewById(R.id.desc).isShown());
        assertEquals(3, GameState.buildings.getChapter(1).findStage(11041).getBonusCount(1));

        // the stage's stars, its row opened, tell its clears in each mode
        tapRow(again, 0);
        BaseListFrame stages = (BaseListFrame) again.getToolView();
        assertTrue(StandIn.runUntil(() -> stages.listView.getChildCount() > 0, 2000));
        // Tapping the row's background expands it so that bestScoreFrame becomes visible.
        stages.listView.getChildAt(0).findViewById(R.id.bg).performClick();
        assertTrue(StandIn.runUntil(() -> stages.listView.getChildAt(0).findViewById(R.id.bestScoreFrame).isShown(), 2000));
        stages.listView.getChildAt(0).findViewById(R.id.bestScoreFrame).performClick();
        String progress = StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(progress, progress.startsWith("关卡进度|普通难度：已通关1次"));
    }

    @Test
    public void aLostFightClearsNothing() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // an act type not yet open is listed, but a tap only says so
        activity.findViewById(R.id.actBt).performClick();
        // The tap only shows a toast, which the next line reads; fight clicks the act button again
        // itself.
        assertEquals("名将试炼", tapRow(activity, 1));
        assertEquals("暂未开放!", ShadowToast.getTextOfLatestToast().toString());
        CampaignChapter chapter = GameState.buildings.getChapter(2);
        // A single infantry sent against this stage is expected to lose.
        fight(activity, 1, "流寇营", 1);
        assertTrue(stepUntil(() -> activity.getToolView() instanceof com.branelia.kingdoms2.ui.e.BattleView, 5000));
        assertTrue(play(() -> activity.getToolView() instanceof BattleResultWindow, 60));
        assertTrue(activity.findViewById(R.id.other).isShown());
        // After the loss, stage 201 must not be cleared in mode 1.
        assertFalse(chapter.findStage(201).isCleared(1));
        // back through the stages, chapters and act types to the castle
        assertTrue(StandIn.runUntil(() -> {
            if (activity.getToolView() != activity.getPanelView())
                activity.onBackPressed();
            return activity.getToolView() == activity.getPanelView();
        }, 5000));
    }

    /** Wins a stage as fight does, and goes back to the castle. */
    static void win(MainActivity activity, int chapterRow, int stageRow, String stage, int infantry) throws Exception {
        // The result window is only waited for, not checked for a win, so the caller must send
        // enough troops.
        fight(activity, chapterRow, stageRow, stage, infantry);
        assertTrue(stepUntil(() -> activity.getToolView() instanceof com.branelia.kingdoms2.ui.e.BattleView, 5000));
        assertTrue(play(() -> activity.getToolView() instanceof BattleResultWindow, 60));
        toCastle(activity);
    }

    static void toCastle(MainActivity activity) throws Exception {
        // One back press per poll, until the castle panel is the tool view or 5 seconds pass.
        assertTrue(StandIn.runUntil(() -> {
            if (activity.getToolView() != activity.getPanelView())
                activity.onBackPressed();
            return activity.getToolView() == activity.getPanelView();
        }, 5000));
    }

    /** Opens the chapter at that row and claims its reward; returns the dialog's texts. */
    static String claim(MainActivity activity, int chapterRow) throws Exception {
        activity.findViewById(R.id.actBt).performClick();
        tapRow(activity, 0);
        tapRow(activity, chapterRow);
        // Remembered so the wait below needs a dialog newer than this one, not any dialog that is
        // already there.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.getToolView().findView(R.id.belowBtn).performClick();
        assertTrue(StandIn.runUntil(() -> ShadowDialog.getLatestDialog() != before, 10000));
        String texts = StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Dismissed so the next claim starts from a different latest dialog and this one is gone.
        ShadowDialog.getLatestDialog().dismiss();
        toCastle(activity);
        return texts;
    }

    /**
     * A chapter's page claims the chapter's reward, its drops, once every stage of it is won:
     * 流寇营's chapter before the stage is won is refused; won, it pays a 加速令, once; the 山贼
     * chapter, its three stages won, pays a 小金袋.
     */
    @Test
    public void claimingChapterRewards() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // Item counts before any claim, so each later check is relative.
        int orders = ItemsAndShopTest.held(1003), bags = ItemsAndShopTest.held(1001);
        // A claim before the chapter's stage is won is refused with this text.
        assertTrue(claim(activity, 1).contains("领奖失败通关本章全部关卡后才能领取通关奖励|"));
        win(activity, 1, 0, "流寇营", 300);
        assertTrue(claim(activity, 1).startsWith("获得奖励|加速令|×1|"));
        assertEquals(orders + 1, ItemsAndShopTest.held(1003));
        // A second claim is refused and the item count stays the same.
        assertTrue(claim(activity, 1).contains("领奖失败本章的通关奖励已经领取过了|"));
        assertEquals(orders + 1, ItemsAndShopTest.held(1003));

        // The three stages are won in row order 0, 1 and 2; the claim below needs all of them.
        win(activity, 0, 0, "山贼营", 200);
        win(activity, 0, 1, "山贼寨", 300);
        win(activity, 0, 2, "山贼堡", 300);
        assertTrue(claim(activity, 0).startsWith("获得奖励|小金袋|×1|"));
        assertEquals(bags + 1, ItemsAndShopTest.held(1001));
    }

    /** Spoils naming a hero without battle info build their rows (none for him) with no crash. */
    @Test
    public void spoilsListWithAHeroWithoutBattleInfo() throws Exception {
        // An empty hero in the bundle must give no spoil entries and throw nothing.
        RewardBundle spoils = new RewardBundle();
        spoils.getHeroes().add(Hero.createEmpty());
        assertEquals(0, spoils.getEntries().size());
    }
}
