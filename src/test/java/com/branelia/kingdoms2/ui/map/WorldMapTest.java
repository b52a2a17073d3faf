/*
 * Drives the world map: it shows the map window and centres it on the city, then waits until the
 * map controller has cached the tiles in question before touching them. Taps and drags are sent to
 * MapView as synthetic MotionEvents measured in map cells of GameContext.iconWidth pixels.
 * shownDialog finds the dialog that a tap or search opened, skipping loading dialogs. Tile keys
 * pack x into the high 32 bits and y into the low 32 bits of a long.
 */
package com.branelia.kingdoms2.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.ui.map.core.GeoPoint;
import com.branelia.kingdoms2.ui.map.core.MapView;

/**
 * The world map from the castle: centred on the player's city, it shows the server's fiefs with
 * their icons, loads the cells it is dragged to, and a tap on one opens its detail dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldMapTest {

    /** The shown dialog that is not a loading dialog, or null. */
    public static Dialog shownDialog() {
        // The loop walks the dialogs in the order they were shown and keeps the last one that is
        // still showing and is not a ProgressDialog.
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            shown = d.isShowing() && !(d instanceof ProgressDialog) ? d : shown;
        return shown;
    }

    /** Whether the map holds the tile's fief (or a placeholder for it). */
    public static boolean cached(MainActivity activity, long tile) {
        // A list of one tile; a count above 0 means that tile is cached.
        return activity.getMapController().countCached(Arrays.asList(tile)) > 0;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the map cell that many cells right and up of the screen centre. */
    public static void tapCell(MapView map, int right, int up) {
        // Screen y grows downward, so "up" subtracts; with a width of 480 and cells of 48 pixels,
        // right = -1 gives x = 240 - 48 = 192.
        float x = map.getWidth() / 2 + right * GameContext.iconWidth;
        float y = map.getHeight() / 2 - up * GameContext.iconWidth;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same spot 50 ms apart make a tap rather than a drag.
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
        // The tap is sent only once the camp's tile is cached, since tapping before then would
        // find no fief there.
        assertTrue(StandIn.runUntil(() -> cached(activity, camp), 5000));
        tapCell(activity.getMapView(), -1, 0);
        assertTrue(StandIn.runUntil(() -> shownDialog() != null, 5000));
        Dialog dialog = shownDialog();
        assertTrue(text(dialog, R.id.position).endsWith(" (99,102)"));
        assertEquals("领主：山贼", text(dialog, R.id.lordName));
        assertEquals("兵力：100", text(dialog, R.id.armCount));
        // An unowned camp offers the occupy button.
        assertTrue(dialog.findViewById(R.id.occupyBtn).isShown());
    }

    /** The colour of an icon the web side serves (one colour a name). */
    static int colour(MainActivity activity, String icon) {
        // Reads a pixel inside the icon, at (24, 24), as the colour it is drawn in.
        return ((BitmapDrawable) activity.getDrawable(icon)).getBitmap().getPixel(24, 24);
    }

    /**
     * Native graphics make draw paint real pixels, which the checks below sample.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCellsShowTheirIcons() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        assertTrue(StandIn.runUntil(() -> cached(activity, 99L << 32 | 102), 5000));
        MapView map = activity.getMapView();
        // Draws the map into a bitmap of its own size and samples the centre cell and its two
        // neighbours.
        Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(shot));
        int x = map.getWidth() / 2, y = map.getHeight() / 2, cell = (int) GameContext.iconWidth;
        // the city (scale 小城) in the centre, the camp left of it, free land (荒地) right of it
        assertEquals(colour(activity, "city1.png"), shot.getPixel(x, y));
        assertEquals(colour(activity, "camp.png"), shot.getPixel(x - cell, y));
        assertEquals(colour(activity, "fief0.png"), shot.getPixel(x + cell, y));
    }

    @Test
    public void draggingTheMapLoadsTheCellsItShows() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        long farCamp = 108L << 32 | 102;
        assertTrue(StandIn.runUntil(() -> cached(activity, 99L << 32 | 102), 5000));
        // Before the drag, the far camp lies outside the loaded area.
        assertFalse(cached(activity, farCamp));

        // a finger drags the map 8 cells to the left: the camp at (108,102) comes to the centre
        MapView map = activity.getMapView();
        // Dragging the content 8 cells left moves the view 8 cells east, from x 100 to 108.
        drag(map, -8 * GameContext.iconWidth);
        assertTrue(StandIn.runUntil(() -> cached(activity, farCamp), 5000));
        tapCell(map, 0, 0);
        assertTrue(StandIn.runUntil(() -> shownDialog() != null, 5000));
        assertTrue(text(shownDialog(), R.id.position).endsWith(" (108,102)"));
    }

    /** A finger drags the map from its centre by dx, in four moves. */
    private static void drag(MapView map, float dx) {
        // Halves are taken in float here, unlike tapCell, so an odd width keeps its half pixel.
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each move covers a further quarter of dx; with dx = -384, the moves reach -96, -192,
        // -288 and -384.
        for (int i = 1; i <= 4; i++)
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void aMapDraggedSouthOfTheEquatorStaysWhereItIsDragged() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.homeBt).performClick();
        // the map shows half a degree south of the equator; a finger drags it 2 cells to the left
        MapView map = activity.getMapView();
        // GeoPoint takes millionths of a degree, so -500000 is half a degree south.
        map.setCenter(new GeoPoint(-500000, 1800000));
        drag(map, -2 * GameContext.iconWidth);
        // it settles on the centre of the cell under its centre, half a cell (8889) at most away
        assertTrue(map.getCenter().getLatE6() + "", Math.abs(map.getCenter().getLatE6() + 500000) <= 8889);
        // Two cells of 17778 (twice the half cell of 8889) east of 1800000 give 1835556.
        assertTrue(map.getCenter().getLonE6() + "", Math.abs(map.getCenter().getLonE6() - 1835556) <= 8889);
    }

    /** 查找 → 精确查找 refuses what is no player id, and lists the fiefs of the player whose id it is given. */
    @Test
    public void aPlayerIsFoundByHisId() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.searchBt).performClick();
        shownDialog().findViewById(R.id.exactBtn).performClick();
        Dialog search = shownDialog();
        EditText id = (EditText) search.findViewById(R.id.id);
        // Letters make the text no player id, so the search is refused with a toast before
        // anything is sent.
        id.setText("abc1234");
        search.findViewById(R.id.btn2).performClick();
        assertEquals("请输入有效的玩家ID!", ShadowToast.getTextOfLatestToast());
        id.setText("100002");
        search.findViewById(R.id.btn2).performClick();
        assertTrue(StandIn.runUntil(() -> shownDialog() != null
                && StandIn.texts(shownDialog().getWindow().getDecorView()).contains("林远 的领地"), 5000));
        // The fief rows load after the title, so the test waits a second time for the lord's line.
        assertTrue(StandIn.runUntil(() -> StandIn.texts(shownDialog().getWindow().getDecorView()).contains("领主: 林远"), 5000));
    }

    /** The texts of the shown dialog, once it has them. */
    static boolean dialogShows(String text) throws InterruptedException {
        // Returns the wait's result instead of asserting, so callers wrap it in assertTrue.
        return StandIn.runUntil(() -> shownDialog() != null
                && StandIn.texts(shownDialog().getWindow().getDecorView()).contains(text), 5000);
    }

    /** Taps the first row of the shown dialog's list. */
    static void tapFirstRow() {
        ((ListView) shownDialog().findViewById(R.id.listView)).getChildAt(0).performClick();
    }

    /**
     * 查找 → 圣城 lists the holy fiefs (圣都, 名城) and the major towns by province, a row taking the
     * map to its fief; 肥羊 lists the neighbours' cities with what they hold.
     */
    @Test
    public void theSearchMenuListsTheHolyFiefsAndTheFatSheep() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.getMapWindow().show();
        activity.findViewById(R.id.searchBt).performClick();
        shownDialog().findViewById(R.id.holyBtn).performClick();
        shownDialog().findViewById(R.id.type1Btn).performClick();
        assertTrue(dialogShows("众人争夺的城池"));
        tapFirstRow();
        // The first holy fief in the list lies at (101,105), and the map must load it after the
        // row is tapped.
        long holyCity = 101L << 32 | 105;
        assertTrue(StandIn.runUntil(() -> cached(activity, holyCity), 5000));
        tapCell(activity.getMapView(), 0, 0);
        assertTrue(StandIn.runUntil(() -> shownDialog() != null && text(shownDialog(), R.id.position).endsWith(" (101,105)"), 5000));
        shownDialog().dismiss();

        activity.findViewById(R.id.searchBt).performClick();
        shownDialog().findViewById(R.id.holyBtn).performClick();
        shownDialog().findViewById(R.id.type3Btn).performClick();
        assertTrue(dialogShows("北京 (魏)"));
        // a second tap before the towns show adds no second header
        tapFirstRow();
        // A second tap sent before the towns have appeared.
        tapFirstRow();
        assertTrue(dialogShows("北方的要塞"));
        // Despite the two taps, the list has exactly one header view.
        assertEquals(1, ((ListView) shownDialog().findViewById(R.id.listView)).getHeaderViewsCount());
        shownDialog().dismiss();

        activity.findViewById(R.id.searchBt).performClick();
        shownDialog().findViewById(R.id.sheepBtn).performClick();
        assertTrue(dialogShows("林远"));
        // The list shows both neighbours' cities.
        assertTrue(dialogShows("石烈"));
        // a row tells the city's scale, then its lord
        assertTrue(dialogShows("小城|林远 (魏)"));
    }
}
