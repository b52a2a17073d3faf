/*
 * Claims rewards through the 奖励 panel and checks both the screens and GameState. The quest test
 * opens 任务奖励, takes the first quest from the adapter and claims it from its detail page. It then
 * replays the claim with FinishQuestInvoker to show that a second claim is refused. The check-in
 * test opens the 登录奖励 dialog twice, so an older dialog is still open after the first claim goes
 * through. In both tests the money is read just before the claim and must rise by the reward only
 * once.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.invoker.FinishQuestInvoker;
import com.branelia.kingdoms2.model.Formation;

/**
 * The castle's 奖励 → 任务奖励 lists the player's quests; a quest's detail claims its reward: the
 * server drops the quest and pays, the player sees the reward and the new money. 奖励 → 登录奖励
 * is the daily check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestsTest {

    /** Taps the row of the 奖励 list that starts with the text, once the list shows it. */
    static void tap(ListView acts, String row) throws Exception {
        // Waits first because the list is filled after a server reply; every row whose texts start
        // with the given text is clicked, not just the first.
        assertTrue(StandIn.runUntil(() -> StandIn.texts(acts).contains(row), 5000));
        for (int i = 0; i < acts.getChildCount(); i++)
            if (StandIn.texts(acts.getChildAt(i)).startsWith(row))
                acts.getChildAt(i).performClick();
    }

    @Test
    public void claimingAQuestPaysItsReward() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.bounsBt).performClick();
        ListView acts = (ListView) activity.getToolView().findView(R.id.listView);
        tap(acts, "任务奖励|");
        // Waiting on the page type alone is not enough, because the rows are filled later and
        // getChildAt(0) below needs one to exist.
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof TaskListPage
                && ((ListView) activity.getToolView().findView(R.id.listView)).getChildCount() > 0, 10000));
        ListView quests = (ListView) activity.getToolView().findView(R.id.listView);
        // The adapter's item 0 is the quest behind child 0, so its title can be matched against
        // the row clicked next.
        Formation quest = (Formation) quests.getAdapter().getItem(0);
        assertTrue(StandIn.texts(quests).contains(quest.getTemplate().getTitle()));

        quests.getChildAt(0).performClick();
        // The root view of the claim button is read so the texts cover the whole detail page.
        View detail = activity.getToolView().findView(R.id.belowBtn).getRootView();
        assertTrue(activity.getToolView() instanceof QuestDetailWindow);
        assertTrue(StandIn.texts(detail).contains(quest.getTemplate().getTitle() + "|"));
        assertTrue(StandIn.texts(detail).contains("金币|+300|"));
        int money = GameState.session.getMoney();
        activity.getToolView().findView(R.id.belowBtn).performClick();
        // The claim returns to the quest list only when the server's reply arrives, so the reward
        // dialog is read after that.
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof TaskListPage, 10000));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(reward.getWindow().getDecorView()).contains("金币|×300|"));
        assertEquals(money + 300, GameState.session.getMoney());
        // the quest list came back from the server after the claim, without the quest
        assertFalse(GameState.getIdleTasks().contains(quest));
        assertFalse(StandIn.texts(activity.getToolView().findView(R.id.listView)).contains(quest.getTemplate().getTitle()));

        // claimed again (a stale screen): the server refuses, nothing is paid twice
        new FinishQuestInvoker(quest).start();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("任务未接或已完成"), 10000));
        assertEquals(money + 300, GameState.session.getMoney());
    }

    /**
     * 奖励 → 登录奖励 (listed while the day's check-in is open) opens the check-in, whose first day
     * pays 500 money; a second claim the same day, from a check-in opened before the first claim,
     * is refused, and nothing is paid twice.
     */
    @Test
    public void checkingInPaysOnceADay() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.bounsBt).performClick();
        ListView acts = (ListView) activity.getToolView().findView(R.id.listView);
        tap(acts, "登录奖励|");
        // The first tap's dialog is kept as before; the second tap opens another dialog, and that
        // one makes the first claim.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(acts, "登录奖励|");
        Dialog checkin = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(checkin.getWindow().getDecorView()).startsWith("连续签到奖励|"));
        int money = GameState.session.getMoney();
        checkin.findViewById(R.id.btnName).performClick();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .startsWith("领奖成功|金币|×500|"), 10000));
        assertEquals(money + 500, GameState.session.getMoney());

        // before was opened ahead of the claim, so its button sends a second claim for the same
        // day.
        before.findViewById(R.id.btnName).performClick();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("获取每日登录礼包失败今天已经签到|"), 10000));
        // The balance is still money + 500, so the refused claim paid nothing.
        assertEquals(money + 500, GameState.session.getMoney());
    }
}
