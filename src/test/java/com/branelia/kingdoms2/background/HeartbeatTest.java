package com.branelia.kingdoms2.background;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * The heartbeat, on a short schedule, sees the server's data version move and syncs: a friend
 * added at the server shows up in GameState, and the claimable quests flash on the castle.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void aChangeAtTheServerReachesTheClient() throws Exception {
        MainActivity activity = StandIn.enterGame();
        HeartbeatManager heartbeat = activity.getHeartbeat();
        Thread change = new Thread(() -> {
            try {
                ServerApi.getInstance().requestFriendAdd(10003);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        change.start();
        change.join();
        assertFalse(GameState.completedIds.contains(10003));

        // paused and resumed, as the activity does, on a one-second schedule
        heartbeat.resume();
        heartbeat.interval = 1000;
        heartbeat.start();
        try {
            assertTrue(StandIn.runUntil(() -> GameState.completedIds.contains(10003), 10000));
            TextView quests = (TextView) activity.findViewById(R.id.quest).findViewById(R.id.desc);
            assertTrue(StandIn.runUntil(() -> quests.isShown() && quests.getText().toString().startsWith("任务完成："), 5000));
        } finally {
            heartbeat.resume();
        }
    }
}
