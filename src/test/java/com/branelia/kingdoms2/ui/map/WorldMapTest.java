package com.branelia.kingdoms2.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.ui.map.core.MapView;

/**
 * The world map from the castle: centred on the player's city, it shows the server's fiefs, and a
 * tap on one opens its detail dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldMapTest {

    /** The shown dialog that is not a loading dialog, or null. */
    public static Dialog shownDialog() {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            shown = d.isShowing() && !(d instanceof ProgressDialog) ? d : shown;
        return shown;
    }

    /** Whether the map holds the tile's fief (or a placeholder for it). */
    public static boolean cached(MainActivity activity, long tile) {
        return activity.getMapController().countCached(Arrays.asList(tile)) > 0;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the map cell that many cells right and up of the screen centre. */
    public static void tapCell(MapView map, int right, int up) {
        float x = map.getWidth() / 2 + right * GameContext.iconWidth;
        float y = map.getHeight() / 2 - up * GameContext.iconWidth;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tappingACampNextToTheCityShowsItsDetail() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        assertSame(activity.getMapWindow(), activity.getToolView());
        assertTrue(activity.getMapView().isShown());

        // the city is at (100,102); the stand-in's camp (99,102) is the cell left of it
        long camp = 99L << 32 | 102;
        assertTrue(StandIn.runUntil(() -> cached(activity, camp), 5000));
        tapCell(activity.getMapView(), -1, 0);
        assertTrue(StandIn.runUntil(() -> shownDialog() != null, 5000));
        Dialog dialog = shownDialog();
        assertTrue(text(dialog, R.id.position).endsWith(" (99,102)"));
        assertEquals("领主：山贼", text(dialog, R.id.lordName));
        assertEquals("兵力：100", text(dialog, R.id.armCount));
        assertTrue(dialog.findViewById(R.id.occupyBtn).isShown());
    }
}
