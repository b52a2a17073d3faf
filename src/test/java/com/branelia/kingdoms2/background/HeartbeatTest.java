/*
 * Drives the heartbeat inside a running game and checks what each sync brings back. Each test
 * enters the game through StandIn and takes the activity's HeartbeatManager. Where a test needs
 * its own schedule, it stops the heartbeat, sets the public fastInterval and slowInterval fields,
 * and starts it again. Every test stops the heartbeat in a finally block, so no beat outlives the
 * test. Results are awaited with StandIn.runUntil, because each sync lands asynchronously on the
 * activity.
 */
package com.branelia.kingdoms2.background;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpClient;
import com.branelia.kingdoms2.model.TimedEntry;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * The heartbeat, on a short schedule, sees the server's data version move and syncs: the account
 * changed at the server shows up in GameState, and the claimable quests flash on the castle. It
 * beats at its fast interval while the chat is open and at its slow one at the castle. An
 * announcement the server's operator posts scrolls over the castle.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void aChangeAtTheServerReachesTheClient() throws Exception {
        MainActivity activity = StandIn.enterGame();
        HeartbeatManager heartbeat = activity.getHeartbeat();
        // the account changes at the server behind the client's back (a guide flag no step uses)
        long flags = GameState.session.getGuideFlags() | 1L << 20;
        int currency = GameState.session.getCurrency();
        // The server calls run on their own thread, and that thread is joined before anything is
        // checked. So both changes are complete at the server before the client is asserted to be
        // still unchanged.
        Thread change = new Thread(() -> {
            try {
                ServerApi.getInstance().requestTrainingComplete(GameState.session.getUserId(), flags);
                // and 10 步兵 trained at the 招募所 for 1 元宝
                ServerApi.getInstance().requestManorDraft(5410, 101, 2, 10);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        change.start();
        change.join();
        // Shows that the server calls alone leave GameState untouched; only a heartbeat sync may
        // bring the new flags.
        assertNotEquals(flags, GameState.session.getGuideFlags());

        // paused and resumed, as the activity does, on a one-second schedule
        heartbeat.stop();
        // Both intervals are one second, so whichever interval the heartbeat picks, a sync comes
        // well inside the ten-second wait.
        heartbeat.fastInterval = heartbeat.slowInterval = 1000;
        heartbeat.start();
        try {
            assertTrue(StandIn.runUntil(() -> GameState.session.getGuideFlags() == flags, 10000));
            TextView quests = (TextView) activity.findViewById(R.id.quest).findViewById(R.id.desc);
            assertTrue(StandIn.runUntil(() -> quests.isShown() && quests.getText().toString().startsWith("任务完成："), 5000));
            // the castle's header follows the sync
            TextView castleCurrency = (TextView) activity.findViewById(R.id.currency);
            // The header must show the currency read before the change minus one; for example, 30
            // before gives "29".
            assertTrue(StandIn.runUntil(() -> castleCurrency.getText().toString().equals(String.valueOf(currency - 1)), 5000));
        } finally {
            heartbeat.stop();
        }
    }

    @Test
    public void beatsFastWhileTheChatIsOpen() throws Exception {
        MainActivity activity = StandIn.enterGame();
        HeartbeatManager heartbeat = activity.getHeartbeat();
        heartbeat.stop();
        heartbeat.fastInterval = 100;
        heartbeat.slowInterval = 300;
        heartbeat.start();
        try {
            // With the chat closed, the heartbeat must settle on the slow 300 ms. Opening the chat
            // must switch the interval field to 100 ms, and closing the tool view must switch it
            // back.
            assertTrue(StandIn.runUntil(() -> heartbeat.interval == 300, 5000));
            activity.findViewById(R.id.chatBt).performClick();
            assertTrue(StandIn.runUntil(() -> heartbeat.interval == 100, 5000));
            activity.getToolView().close();
            assertTrue(StandIn.runUntil(() -> heartbeat.interval == 300, 5000));
        } finally {
            heartbeat.stop();
        }
    }

    @Test
    public void aPostedAnnouncementScrollsOnTheCastle() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // The announcement is posted straight to the server's web side over HttpClient, not
        // through the game connection, so only a heartbeat can carry it to the client.
        HttpClient.getInstance().post(GameContext.serverUrl + "/announce",
                new JSONObject().put("seconds", 600).put("content", "今晚八点攻城"));
        StandIn.beatOften(activity);
        try {
            // Exactly one scrolling item is expected, and its name is the posted content.
            assertTrue(StandIn.runUntil(() -> activity.findViewById(R.id.scrollText).isShown()
                    && activity.getScrollText().getItems().size() == 1
                    && "今晚八点攻城".equals(((TimedEntry) activity.getScrollText().getItems().get(0)).getName()), 10000));
        } finally {
            activity.getHeartbeat().stop();
        }
    }
}
