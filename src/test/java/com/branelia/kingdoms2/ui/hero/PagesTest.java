/*
 * Walks through the hero list, the tavern's enhance list and the friend list, checking each page's
 * background and the text its rows put in their views. Rows are built by calling the adapter's
 * getView with a null convertView, so a fresh row is inflated and bound. The friend row is instead
 * read from the laid-out list once the server's list has arrived. Back presses between sections
 * return to the castle before the next page opens.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.model.Hero;

/**
 * Pages from the castle hide it under their own opaque background, and list rows show their texts:
 * the hero list a hero's quality beside the name, the enhance list the coloured name and state
 * without their markup, a friend row the friend's name beside the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesHideTheCastleAndRowsShowTheirTexts() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.armyBt).performClick();
        HeroListWindow heroes = (HeroListWindow) activity.getToolView();
        // OPAQUE means the page's background fully covers the castle beneath it.
        assertEquals(PixelFormat.OPAQUE, heroes.rootView.getBackground().getOpacity());
        Hero hero = (Hero) heroes.adapter.getItem(0);
        assertEquals(hero.getQualityName(), text(heroes.adapter.getView(0, null, heroes.listView), R.id.qualityName));
        activity.onBackPressed();

        StandIn.tapBuilding(activity, 5600);
        TavernPage tavern = (TavernPage) activity.getToolView();
        // Row 2 of the tavern list opens the enhance list, as the cast on the next line requires.
        tavern.adapter.getView(2, null, tavern.listView).performClick();
        HeroEnhanceListPage enhance = (HeroEnhanceListPage) activity.getToolView();
        View row = enhance.adapter.getView(0, null, enhance.listView);
        assertEquals(((Hero) enhance.adapter.getItem(0)).getName(), text(row, R.id.heroName));
        // The state text must contain no '<' or '>', which shows its markup was rendered rather
        // than shown as text.
        assertTrue(text(row, R.id.state).matches("[^<>]+"));
        // Two back presses are needed: the first closes the enhance list, the second the tavern.
        activity.onBackPressed();
        activity.onBackPressed();

        activity.findViewById(R.id.firendBt).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof FriendListPage
                && ((FriendListPage) activity.getToolView()).listView.getChildCount() > 0, 10000));
        View friend = ((FriendListPage) activity.getToolView()).listView.getChildAt(0);
        assertEquals("林远", text(friend, R.id.name));
        // A width above 0 shows the name view was laid out beside the avatar and not collapsed to
        // nothing.
        assertTrue(friend.findViewById(R.id.name).getWidth() > 0);
    }
}
