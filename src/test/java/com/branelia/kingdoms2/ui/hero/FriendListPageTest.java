package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.FriendInfo;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.AccountPage;

/**
 * Friends from the castle: the list shows the server's friend; a player looked up by id is added
 * and deleted again; the same player is put on the enemy list and taken off it. The stand-in's
 * state ends as it began.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListPageTest {

    static Dialog shown(int viewId) throws Exception {
        StandIn.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null, 10000);
        return ShadowDialog.getLatestDialog();
    }

    static Dialog lookUp(FriendListPage page, String id) throws Exception {
        page.leftButton.performClick();
        Dialog query = shown(R.id.id);
        ((EditText) query.findViewById(R.id.id)).setText(id);
        query.findViewById(R.id.btn2).performClick();
        return shown(R.id.blackBtn);
    }

    static String name(FriendListPage page, int position) {
        return ((TextView) page.adapter.getView(position, null, page.listView).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void listsAddsDeletesAndBlacklists() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.firendBt).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof FriendListPage
                && ((FriendListPage) activity.getToolView()).adapter.getCount() == 1, 10000));
        FriendListPage page = (FriendListPage) activity.getToolView();
        assertEquals("林远", name(page, 0));

        Dialog card = lookUp(page, "100003");
        assertEquals("石烈", ((TextView) card.findViewById(R.id.name)).getText().toString());
        card.findViewById(R.id.btn2).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.completedIds.contains(100003), 10000));
        page.reloadFirstPage();
        assertTrue(StandIn.runUntil(() -> page.adapter.getCount() == 2, 10000));
        assertEquals("石烈", name(page, 1));

        page.adapter.getView(1, null, page.listView).performClick();
        shown(R.id.deleteBtn).findViewById(R.id.deleteBtn).performClick();
        assertTrue(StandIn.runUntil(() -> !GameState.completedIds.contains(100003), 10000));

        lookUp(page, "100003").findViewById(R.id.blackBtn).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.doneIds.contains(100003), 10000));
        assertEquals(1, ServerApi.getInstance().requestBlacklist().size());

        // the enemy list's rows open AccountPage over the entries GameState pages out
        PagedList enemies = new PagedList();
        GameState.fillPagedIds(enemies);
        new AccountPage((FriendInfo) enemies.getItems().get(0)).bindDialog();
        shown(R.id.deleteBtn).findViewById(R.id.deleteBtn).performClick();
        shown(R.id.btn1).findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> !GameState.doneIds.contains(100003), 10000));
        assertTrue(ServerApi.getInstance().requestBlacklist().isEmpty());
        assertFalse(GameState.completedIds.contains(100003));
        assertSame(page, activity.getToolView());
    }
}
