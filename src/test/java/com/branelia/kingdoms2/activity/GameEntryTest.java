/*
 * Two Robolectric tests that enter the game through StandIn.enterGame. One checks the address and
 * content of the notice dialog's WebView and the dialog's title. The other feeds a location
 * through system properties, then checks the city the server picks and keeps across a new login.
 * The second test changes the account on the server, so its finally block puts the account back
 * for the tests after it.
 */
package com.branelia.kingdoms2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpUtil;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Entering the game: the official notice shows the web side's notice page, and the first location
 * fix locates the player's city, which the server takes.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEntryTest {

    @Test
    public void theOfficialNoticeShowsOnEntry() throws Exception {
        StandIn.enterGame();
        // Unlike StandIn.dialog, this loop does not check isShowing, because enterGame has already
        // closed the notice by now.
        Dialog notice = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (StandIn.isNotice(d))
                notice = d;
        WebView page = (WebView) ((ViewGroup) notice.findViewById(R.id.body)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        // Only the prefix and the suffix are fixed; the t value between them is left unchecked.
        assertTrue(url, url.startsWith(GameContext.serverUrl + "/notice/?t=") && url.endsWith("&client=android"));
        // The same URL is fetched from the server directly, to check that it serves an HTML page.
        assertTrue(new String(HttpUtil.fetchBytes(url), "UTF-8").contains("<body>"));
        // Progress 100 is reported to the page's chrome client before the title is read, so the
        // title checked is the one after loading.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals("官方公告", ((TextView) notice.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theFirstFixLocatesThePlayersCity() throws Exception {
        // a fix in zone 2 of the stand-in's prop_zone_client, whose city is 蜀 (prop_country 2)
        System.setProperty("location.latitude", "1.5");
        System.setProperty("location.longitude", "3.0");
        try {
            MainActivity activity = StandIn.enterGame();
            // Waits up to 10 s, because the fix and the server's answer arrive after entry.
            assertTrue(StandIn.runUntil(() -> GameState.session.getCityId() == 2, 10000));
            assertTrue(StandIn.runUntil(() -> StandIn.texts(activity.findViewById(R.id.country)).equals("蜀|"), 5000));
            // the server took the city: a new login with no fix in a zone still shows 蜀
            System.clearProperty("location.latitude");
            System.clearProperty("location.longitude");
            // The first activity is taken down before entering again, so a fresh login runs.
            StandIn.game.pause().stop().destroy();
            MainActivity again = StandIn.enterGame();
            assertTrue(StandIn.runUntil(() -> StandIn.texts(again.findViewById(R.id.country)).equals("蜀|"), 5000));
        } finally {
            System.clearProperty("location.latitude");
            System.clearProperty("location.longitude");
            // the city goes back to 魏 (zone 1) for the tests after this one
            LevelCache2 back = GameState.session.copy();
            back.setProvince(1);
            // The update runs on a separate thread that is joined at once, so the account is back
            // on zone 1 before the next test starts.
            Thread restore = new Thread(() -> {
                try {
                    ServerApi.getInstance().requestAccountUpdate(back);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            restore.start();
            restore.join();
        }
    }
}
