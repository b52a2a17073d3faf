/*
 * Opens the settings page through the main menu, turns the background music off, and checks both
 * the row label and the static fields of GameSettings. It then calls GameSettings.load to read the
 * stored settings again and proves the off state was saved rather than only held in memory.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.config.GameSettings;

/**
 * 菜单 → 更多 → 系统设置: turning the music off shows 关, silences it and is kept (the settings
 * read again, as on the next start, still have it off).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Waits up to five seconds for the list to show the text, but ignores whether that wait
     * succeeds; then it returns the first child whose texts start with text, or throws
     * AssertionError. It searches only the children currently laid out, so rows scrolled out of
     * view cannot be found.
     */
    static View row(MainActivity activity, String text) throws Exception {
        ListView list = (ListView) activity.getToolView().findView(R.id.listView);
        StandIn.runUntil(() -> StandIn.texts(list).contains(text), 5000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (StandIn.texts(list.getChildAt(i)).startsWith(text))
                return list.getChildAt(i);
        throw new AssertionError(text + " not in " + StandIn.texts(list));
    }

    @Test
    public void turningTheMusicOffIsKept() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.mainMenuBt).performClick();
        activity.findViewById(R.id.moreBt).performClick();
        row(activity, "系统设置").performClick();
        assertTrue(activity.getToolView() instanceof SettingsPage);
        row(activity, "背景音乐：开").performClick();
        // The lookup itself is the check: it throws if the label did not change to 关.
        row(activity, "背景音乐：关");
        assertEquals("CLOSE", GameSettings.musicState);
        // Only the music changed; the sound effects keep their own OPEN state.
        assertEquals("OPEN", GameSettings.soundState);

        activity.onBack();
        // load overwrites the static fields from storage, so a CLOSE value after it can only come
        // from the saved settings.
        GameSettings.load(activity);
        assertEquals("CLOSE", GameSettings.musicState);
        row(activity, "系统设置").performClick();
        row(activity, "背景音乐：关");
    }
}
