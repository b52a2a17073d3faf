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
 * server drops the quest and pays, the player sees the reward and the new money.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestsTest {

    @Test
    public void claimingAQuestPaysItsReward() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.bounsBt).performClick();
        ListView acts = (ListView) activity.getToolView().findView(R.id.listView);
        assertTrue(StandIn.runUntil(() -> StandIn.texts(acts).contains("任务奖励"), 5000));
        acts.getChildAt(0).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof TaskListPage
                && ((ListView) activity.getToolView().findView(R.id.listView)).getChildCount() > 0, 10000));
        ListView quests = (ListView) activity.getToolView().findView(R.id.listView);
        Formation quest = (Formation) quests.getAdapter().getItem(0);
        assertTrue(StandIn.texts(quests).contains(quest.getTemplate().getTitle()));

        quests.getChildAt(0).performClick();
        View detail = activity.getToolView().findView(R.id.belowBtn).getRootView();
        assertTrue(activity.getToolView() instanceof QuestDetailWindow);
        assertTrue(StandIn.texts(detail).contains(quest.getTemplate().getTitle() + "|"));
        assertTrue(StandIn.texts(detail).contains("金币|+300|"));
        int money = GameState.session.getMoney();
        activity.getToolView().findView(R.id.belowBtn).performClick();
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
}
