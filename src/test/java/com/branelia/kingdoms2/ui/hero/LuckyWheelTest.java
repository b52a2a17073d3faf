/*
 * Opens the lucky wheel from the 奖励 list and plays each of its three tiers, checking the 元宝 taken,
 * the payout text and the items gained. play is the shared step: it records the balance and the
 * held count, presses spinButton, then advances the main looper in 100 ms steps until resultView
 * shows text. Tiers are switched with the middle and senior buttons. After each switch, the test
 * waits for the cells' counts and the cost line to match before it plays.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.RewardEntry;

/**
 * The castle's 奖励 → 幸运轮盘: a play takes its 元宝, the wheels stop on the server's cells, the
 * payout shows and its items are in the store, for 初级, 中级 and 高级; 离开 leaves the wheel.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    /**
     * Sums held over each cell's id, so an item on several cells is counted once per cell; a
     * payout of 2 of an item that sits on three cells raises the sum by 6.
     */
    static int held(LuckyWheelScreen wheel) {
        int n = 0;
        for (RewardEntry cell : wheel.rewardItems)
            n += ItemsAndShopTest.held(cell.getId());
        return n;
    }

    /**
     * Plays once: the play's 元宝 are taken, the wheels turn and settle on the server's cells and
     * the payout shows; with cells of one item each (count 1) the items held grow by the payout.
     */
    static void play(LuckyWheelScreen wheel, int cost, int count) throws Exception {
        int currency = GameState.session.getCurrency(), items = held(wheel);
        wheel.spinButton.performClick();
        // the wheels turn and settle as the clock goes on
        assertTrue(StandIn.runUntil(() -> {
            // Robolectric's main looper is paused, so the spin's delayed steps run only when the
            // clock is advanced here; without this, resultView would never show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return wheel.resultView.isShown() && wheel.resultView.getText().length() > 0;
        }, 10000));
        assertEquals("奖励 x" + wheel.resultType, wheel.resultView.getText().toString());
        assertEquals(currency - cost, GameState.session.getCurrency());
        // With count 1, each cell's item is counted once, so the sum must rise by exactly
        // resultType; otherwise only a lower bound holds.
        if (count == 1)
            assertEquals(items + wheel.resultType, held(wheel));
        else
            assertTrue(held(wheel) >= items + wheel.resultType);
    }

    @Test
    public void aPlayTakesItsCostAndPaysOut() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.bounsBt).performClick();
        ListView acts = (ListView) activity.getToolView().findView(R.id.listView);
        assertTrue(StandIn.runUntil(() -> StandIn.texts(acts).contains("幸运轮盘|"), 5000));
        for (int i = 0; i < acts.getChildCount(); i++)
            if (StandIn.texts(acts.getChildAt(i)).startsWith("幸运轮盘|"))
                acts.getChildAt(i).performClick();
        LuckyWheelScreen wheel = (LuckyWheelScreen) activity.getToolView();
        // 开始 tapped before the cells are on the wheels plays nothing
        wheel.spinButton.performClick();
        // The press is ignored and the wheel stays stopped, so no 元宝 are taken before the first
        // real play.
        assertTrue(wheel.isStopped());
        assertTrue(StandIn.runUntil(() -> StandIn.texts(wheel.rootView).matches(".*\\|×1\\|×1\\|×1\\|.*每次消耗:100元宝\\|.*"), 5000));
        StandIn.runUntil(() -> false, 600); // past the button's 500 ms throttle
        play(wheel, 100, 1);

        // 中级 and 高级: their cells are their own item rows, the first (2 and 3 小金袋) on every wheel
        wheel.findView(R.id.middle).performClick();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(wheel.rootView).matches(".*\\|×2\\|×2\\|×2\\|.*每次消耗:200元宝\\|.*"), 5000));
        // 中级 still has three cells, each built from its own item row.
        assertEquals(3, wheel.rewardItems.size());
        play(wheel, 200, 0);
        wheel.findView(R.id.senior).performClick();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(wheel.rootView).matches(".*\\|×3\\|×3\\|×3\\|.*每次消耗:300元宝\\|.*"), 5000));
        play(wheel, 300, 0);

        // stopButton returns to the 奖励 panel, not to the castle.
        wheel.stopButton.performClick();
        assertTrue(activity.getToolView() instanceof RechargeBonusPanel);
    }
}
