/*
 * Shared helpers for Robolectric tests that run MainActivity against a local GameServer started in
 * a daemon thread. enterGame is the usual start: it calls startServer, builds the activity, then
 * drives the main looper with runUntil while it clicks through the update dialog, the enter button
 * and the notice, finding them with dialog, texts and isNotice. Every helper that waits goes
 * through runUntil, because background work posts back to the paused main looper and only idling
 * that looper lets the posts run. game keeps the activity controller so a test can take it through
 * pause, stop and destroy before entering again.
 */
package com.branelia.kingdoms2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;

import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.background.HeartbeatManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.controller.ScreenHost;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.Building;
import com.branelia.kingdoms2.standin.GameServer;

/**
 * Test support: the stand-in game server on the ports the client's settings name, started once
 * per JVM, and the way into the game that a player takes.
 */
public final class StandIn {

    /** The activity of the last enterGame, to pause or destroy it as the player leaves. */
    public static ActivityController<MainActivity> game;

    private StandIn() {
    }

    /**
     * Called on every entry, it first winds down what the previous test left running, then starts
     * a server only when nothing answers on the configured port.
     */
    public static void startServer() throws Exception {
        ScreenHost last = GameContext.getInstance();
        if (last != null && last.getHeartbeat() != null) {
            // the last test's heartbeat stops, and what its threads still post is dropped
            last.getHeartbeat().stop();
            // The pause gives heartbeat threads already under way time to post, so that
            // resetLoopers then discards those posts.
            Thread.sleep(300);
            ShadowPausedLooper.resetLoopers();
        }
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/res/raw/config.properties")) {
            config.load(in);
        }
        String port = config.getProperty("port");
        // The web port is read from the port part of serverUrl rather than from a key of its own.
        String webPort = String.valueOf(new URL(config.getProperty("serverUrl")).getPort());
        // A connection that succeeds means a server from an earlier test in this JVM is already
        // listening, so no second one starts.
        try (Socket probe = new Socket("127.0.0.1", Integer.parseInt(port))) {
            return;
        } catch (Exception notRunning) {
        }
        Thread server = new Thread(() -> {
            try {
                GameServer.main(new String[] { port, webPort });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Made a daemon so the server thread does not keep the JVM alive after the tests end.
        server.setDaemon(true);
        server.start();
        // The wait gives the server time to open its ports before the first request.
        Thread.sleep(500);
    }

    /**
     * Runs the main looper (the worker threads run on their own) until the condition holds or
     * the time is up; returns the condition.
     */
    /**
     * The texts a view shows, each followed by "|", in layout order.
     */
    public static String texts(View v) {
        // A TextView, which includes buttons since Button extends TextView, contributes its text;
        // a ViewGroup contributes its children's texts in order; any other view gives an empty
        // string. For example, a layout holding TextViews "a" and "b" gives "a|b|".
        if (v instanceof TextView)
            return ((TextView) v).getText() + "|";
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /**
     * Polls the condition every 20 ms and idles the main looper on each pass so posted work runs.
     * A final idle after the loop runs whatever arrived during the last sleep before the condition
     * is read. Passing () -> false makes this a plain wait of millis that still runs the main
     * looper.
     */
    public static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * Stops the heartbeat as a test ends; a beat already under way posts its results within the
     * next 300 ms, which run here and not in the next test's setup.
     */
    public static void stopBeat(MainActivity activity) throws InterruptedException {
        activity.getHeartbeat().stop();
        runUntil(() -> false, 300);
    }

    /**
     * The dialog shown last of those still showing that the test accepts, or null.
     */
    public static Dialog dialog(Predicate<Dialog> test) {
        // found is overwritten on every match, so the last match in ShadowDialog's shown list is
        // the one returned.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && test.test(d))
                found = d;
        return found;
    }

    /**
     * Starts the activity and enters the game on the server list, as a player does, declining
     * the newer version that the stand-in offers and closing the official notice on entry;
     * returns once the castle shows and its city stands (or after a minute).
     */
    public static MainActivity enterGame() throws Exception {
        // Sends Robolectric's log output to standard output, so the app's log lines appear with
        // the test output.
        ShadowLog.stream = System.out;
        startServer();
        // setup takes the activity through create, start and resume.
        game = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = game.get();
        View enter = activity.findViewById(R.id.enterBt);
        // An array, so the lambda can set it; once a click has gone through, it keeps the enter
        // button from being clicked again.
        boolean[] entered = { false };
        runUntil(() -> {
            if (!entered[0] && enter.isShown() && enter.isEnabled()) {
                // The update offer is matched by its text and declined with btn3 before entering,
                // so entry goes on without updating.
                Dialog update = dialog(d -> texts(d.getWindow().getDecorView()).contains("发现新版本"));
                if (update != null)
                    update.findViewById(R.id.btn3).performClick();
                entered[0] = enter.performClick();
            }
            // The wait ends when the panel view is shown, which is the sign that the castle is up.
            return activity.getPanelView() != null && activity.getPanelView().isShown();
        }, 60000);
        // The notice may appear some time after the panel, so it gets a wait of its own; if none
        // shows within 10 s, entry goes on without closing one.
        runUntil(() -> dialog(StandIn::isNotice) != null, 10000);
        if (dialog(StandIn::isNotice) != null)
            dialog(StandIn::isNotice).findViewById(R.id.close).performClick();
        // a new account's castle lays its city down on the map first (LayDownTask)
        runUntil(() -> GameState.cityInfo.isBuilt(), 10000);
        return activity;
    }

    /** An incoming SMS (SMS-DELIVER PDU, UCS2 text) from 10086. */
    public static Intent sms(String text) {
        // UCS2 text is written as UTF-16BE bytes, two per character, so "ab" gives a 4-byte body.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The fixed header comes before the body and ends with the body's length in bytes, so the
        // text must stay within 255 bytes, that is 127 characters.
        pdu.writeBytes(new byte[] {0x00, 0x04, 0x05, (byte) 0x81, 0x01, (byte) 0x80, (byte) 0xF6, 0x00, 0x08,
                0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00, (byte) body.length});
        pdu.writeBytes(body);
        // The PDU goes in the "pdus" extra as an Object array of byte arrays.
        return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu.toByteArray()});
    }

    /**
     * The official notice (WebNoticeDialog): a web page in its body.
     */
    public static boolean isNotice(Dialog d) {
        // Any dialog whose R.id.body is a ViewGroup with a WebView as its first child counts; a
        // dialog without that id gives null, which instanceof rejects.
        View body = d.findViewById(R.id.body);
        return body instanceof ViewGroup && ((ViewGroup) body).getChildAt(0) instanceof WebView;
    }

    /**
     * Makes the heartbeat beat every 200 ms from now on (its interval is minutes), as a player who
     * stays in the game for a while sees it.
     */
    public static void beatOften(MainActivity activity) throws Exception {
        HeartbeatManager beat = activity.getHeartbeat();
        for (String name : new String[] { "fastInterval", "slowInterval" }) {
            Field interval = HeartbeatManager.class.getDeclaredField(name);
            interval.setAccessible(true);
            interval.setInt(beat, 200);
        }
        // Stopping and then starting restarts the beat, so it schedules with the 200 ms just
        // written by reflection.
        beat.stop();
        beat.start();
    }

    /**
     * Taps, on the castle map, the city's building of the group (its view on the map is tagged
     * with the Building), as a finger does: down and up on the castle's drag layout.
     */
    public static void tapBuilding(MainActivity activity, int group) throws InterruptedException {
        // Every child of R.id.bg must carry a Building tag; a child without one throws
        // NullPointerException in the cast-and-call below.
        ViewGroup map = (ViewGroup) activity.findViewById(R.id.bg);
        for (int i = 0; i < map.getChildCount(); i++) {
            View building = map.getChildAt(i);
            if (((Building) building.getTag()).getDefinition().getGroupId() == group) {
                AbsoluteLayout.LayoutParams at = (AbsoluteLayout.LayoutParams) building.getLayoutParams();
                AbsoluteLayout.LayoutParams origin = (AbsoluteLayout.LayoutParams) map.getLayoutParams();
                // The point is 5 px inside the building's top-left corner, shifted by the map's
                // own position; for example, a map at (-100, 40) and a building at (300, 200) give
                // (205, 245).
                float x = origin.x + at.x + 5, y = origin.y + at.y + 5;
                // The events go to castleUI rather than to the building view, so the castle's drag
                // layout does the hit testing, as it would for a real finger.
                View castle = activity.findViewById(R.id.castleUI);
                long now = SystemClock.uptimeMillis();
                // Down and up share one timestamp, so the gesture reads as a tap rather than a
                // long press or a drag.
                castle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                castle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                // Runs the main looper for 300 ms so that work posted by the tap completes before
                // this returns.
                runUntil(() -> false, 300);
                return;
            }
        }
        // Reached only when no child of the map belongs to the group.
        throw new AssertionError("no building of group " + group + " on the castle map");
    }
}
