package com.branelia.kingdoms2.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.standin.GameServer;

/**
 * The start: MainActivity against the stand-in game server loads the config tables, logs in and
 * shows the castle. The run also writes what the screen shows to target/main-view.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        try (Socket probe = new Socket("127.0.0.1", 7701)) {
            return;
        } catch (Exception notRunning) {
        }
        Thread server = new Thread(() -> {
            try {
                GameServer.main(new String[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        server.setDaemon(true);
        server.start();
        Thread.sleep(500);
    }

    @Test
    public void reachesTheCastleLoggedIn() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View enter = activity.findViewById(R.id.enterBt);
        boolean entered = false;
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end
                && (activity.getPanelView() == null || !activity.getPanelView().isShown())) {
            shadowOf(Looper.getMainLooper()).idle();
            // The player picks the server and enters once the tables are loaded.
            if (!entered && enter.isShown() && enter.isEnabled())
                entered = enter.performClick();
            Thread.sleep(20);
        }
        assertNotNull(activity.getPanelView());
        assertTrue(activity.getPanelView().isShown());
        assertTrue(GameState.session.getUserId() > 0);

        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/main-view.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
