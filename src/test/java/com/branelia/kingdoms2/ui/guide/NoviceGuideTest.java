/*
 * Enters the game with a new account and follows the first guide step: bit 4 of the session's
 * guide flags starts clear, the guide window shows its hint, and a tap hides it, opens the map
 * window and sets that bit. The server's copy of the flags is then polled through requestUserData
 * until it shows the same bit.
 */
package com.branelia.kingdoms2.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * A new account (no guide flags, level 10) at the castle: the guide's first step points at the
 * attack button; a tap advances it: the world map opens and the step's flag is kept at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NoviceGuideTest {

    @Test
    public void theFirstStepShowsAndAdvances() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // Shift binds tighter than &, so this isolates bit 4: flags 0x10 gives 1, flags 0x0F gives
        // 0.
        assertEquals(0, GameState.session.getGuideFlags() >> 4 & 1);
        View guide = activity.findViewById(R.id.guideWindow);
        assertTrue(StandIn.runUntil(() -> {
            // Each poll advances the shadow clock 500 ms so that delayed posts showing the guide
            // get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return guide.isShown() && StandIn.texts(guide).contains("点击出征，进入世界地图");
        }, 10000));

        // The condition never holds, so this waits the full 1100 ms before the tap; its result is
        // ignored.
        StandIn.runUntil(() -> false, 1100);
        guide.performClick();
        assertFalse(guide.isShown());
        // The tap must switch the tool view to the map window instance itself.
        assertSame(activity.getMapWindow(), activity.getToolView());
        assertEquals(1, GameState.session.getGuideFlags() >> 4 & 1);
        assertTrue(StandIn.runUntil(() -> {
            long flags = serverFlags();
            return flags >= 0 && (flags >> 4 & 1) == 1;
        }, 5000));
    }

    /**
     * Any failure of the request or of the cast of the header value to LevelCache2 gives -1, which
     * the poll above rejects through flags >= 0, so a failed read only means another try.
     */
    static long serverFlags() {
        try {
            return ((LevelCache2) ServerApi.getInstance().requestUserData(0, Integer.MAX_VALUE).header.getValue())
                    .getGuideFlags();
        } catch (Exception e) {
            return -1;
        }
    }
}
