/*
 * Two Robolectric tests against GameServer, with native graphics so that drawing produces real
 * pixels. The first enters the game and checks the login, the laid-down city and the stored
 * session key, draws the window into a 480×800 bitmap, and checks the exp bar's text and position.
 * The second reruns MainActivityStartTask with ServerApi pointed at a closed port, then checks
 * that GameState.ignoreLoaded stays false and that the heartbeat is running.
 */
package com.branelia.kingdoms2.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.background.HeartbeatManager;
import com.branelia.kingdoms2.cache.AesKeyCache;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpConnection;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * The start: MainActivity against the stand-in game server loads the config tables, logs in and
 * shows the castle, which lays a new account's city down, keeping the login's session key for the next start. The run also writes what the screen shows to target/main-view.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStartTest {

    @Test
    public void reachesTheCastleLoggedIn() throws Exception {
        MainActivity activity = StandIn.enterGame();
        assertNotNull(activity.getPanelView());
        assertTrue(activity.getPanelView().isShown());
        assertTrue(GameState.session.getUserId() > 0);
        // the castle laid the new account's city down on the empty zone's tile, once: no attempt
        // of LayDownTask failed; a castle refresh while it ran may start a second, which the
        // server refuses as the city stands
        assertTrue(GameState.cityInfo.isBuilt());
        // requestEmptyZone(0) is asked again so that the expected tile comes from the server
        // rather than from a constant.
        assertEquals(ServerApi.getInstance().requestEmptyZone(0).getTime(), GameState.cityInfo.getBuildingId());
        // Every log under LayDownInvoker must be the refusal text; no such logs at all also
        // passes.
        for (ShadowLog.LogItem refused : ShadowLog.getLogsForTag("LayDownInvoker"))
            assertEquals("建筑已存在", refused.msg);
        // the login keeps its session key and login time for the next start
        SecretKeySpec key = GameContext.aesKey;
        long time = GameContext.loginTime;
        // Both values are cleared first, so the ones compared must come from AesKeyCache.loadKey
        // and not from memory.
        GameContext.aesKey = null;
        GameContext.loginTime = 0;
        AesKeyCache.loadKey();
        assertArrayEquals(key.getEncoded(), GameContext.aesKey.getEncoded());
        assertEquals(time, GameContext.loginTime);

        View screen = activity.getWindow().getDecorView();
        // Measure and layout at 480×800 are done by hand, so the decor view has a size to draw at
        // and positions to report.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // mkdirs creates target if it is missing; the PNG is only written, and no assertion reads
        // it.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/main-view.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the castle: the exp bar reads exp of the level's max, a thin bar above the city's rows
        int exp = GameState.session.getExp(), max = GameState.session.getMaxExp();
        assertTrue(exp < max);
        TextView bar = (TextView) activity.findViewById(R.id.bar).findViewById(R.id.desc);
        // For example, exp 30 of max 120 gives "30/120(25%)"; the cast truncates, so 1 of 3 gives
        // 33%.
        assertEquals(exp + "/" + max + "(" + (int) (exp * 1.0f / max * 100) + "%)", bar.getText().toString());
        int[] at = new int[2];
        activity.findViewById(R.id.curPop).getLocationInWindow(at);
        // getLocationInWindow gives window coordinates, which the manual layout above has filled
        // in.
        assertTrue(activity.findViewById(R.id.bar).getHeight() < 40 && at[1] < 200);
    }

    @Test
    public void theHeartbeatStartsWhenTheFavouriteFiefsFailToLoad() throws Exception {
        MainActivity activity = StandIn.enterGame();
        HeartbeatManager beat = activity.getHeartbeat();
        // The entered game's heartbeat is stopped so the check below sees only what
        // MainActivityStartTask starts.
        beat.stop();
        // the network is down while the favourite fiefs load: requests go to a closed port
        ServerApi api = ServerApi.getInstance();
        Field connection = ServerApi.class.getDeclaredField("connection");
        connection.setAccessible(true);
        Object live = connection.get(api);
        HttpConnection down = HttpConnection.create();
        try (ServerSocket closed = new ServerSocket(0)) {
            // The ServerSocket closes when the try ends, so its port, just freed, refuses
            // connections.
            down.setPort(closed.getLocalPort());
        }
        // The private connection field is swapped by reflection; the finally block restores the
        // live one so later tests reach the server.
        connection.set(api, down);
        // Set to false up front so the assertion shows that the failed load did not set it.
        GameState.ignoreLoaded = false;
        try {
            // run is called directly, so the task's work happens on the test thread before the
            // assertions.
            new MainActivityStartTask(activity).run();
        } finally {
            connection.set(api, live);
        }
        assertFalse(GameState.ignoreLoaded);
        Field stopped = HeartbeatManager.class.getDeclaredField("stopped");
        stopped.setAccessible(true);
        try {
            // stopped being false means the task started the heartbeat despite the failed
            // requests.
            assertFalse(stopped.getBoolean(beat));
        } finally {
            // Stopped again so this beat does not run on into later tests.
            beat.stop();
        }
    }
}
