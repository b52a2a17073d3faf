package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;

/**
 * The guild from the castle: its page shows the player's guild and its members; the player leaves
 * it, finds the guild's invite in the guild list and joins again.
 */
@RunWith(RobolectricTestRunner.class)
public class GuildPanelTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static DetailDialog openGuild(MainActivity activity) throws Exception {
        activity.findViewById(R.id.guildBt).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof DetailDialog
                && text(((DetailDialog) activity.getToolView()).rootView, R.id.count).equals("族员:2"), 10000));
        return (DetailDialog) activity.getToolView();
    }

    @Test
    public void showsLeavesAndJoinsTheGuild() throws Exception {
        MainActivity activity = StandIn.enterGame();
        DetailDialog guild = openGuild(activity);
        assertEquals("星火盟家族", text(guild.rootView, R.id.name));

        guild.rootView.findViewById(R.id.members).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof MemberPanel
                && ((MemberPanel) activity.getToolView()).adapter.getCount() == 2, 10000));
        MemberPanel members = (MemberPanel) activity.getToolView();
        String names = text(members.adapter.getView(0, null, members.listView), R.id.name)
                + text(members.adapter.getView(1, null, members.listView), R.id.name);
        assertTrue(names, names.contains("石烈"));
        activity.onBack();

        guild.rootView.findViewById(R.id.leave).performClick();
        StandIn.runUntil(() -> ShadowDialog.getLatestDialog().isShowing(), 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof GuildListPage
                && ((GuildListPage) activity.getToolView()).adapter.getCount() == 1, 10000));
        assertEquals(0, GameState.reinforcements.getSelectedId());
        GuildListPage list = (GuildListPage) activity.getToolView();
        View invite = list.adapter.getView(0, null, list.listView);
        assertEquals("星火盟家族", text(invite, R.id.title));
        assertEquals("邀请您加入", text(invite, R.id.subtitle));

        invite.performClick();
        StandIn.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.acceptBtn) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptBtn).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.reinforcements.getSelected() != null
                && GameState.reinforcements.getSelectedId() == 1, 10000));
        activity.onBack();
        openGuild(activity);
    }
}
