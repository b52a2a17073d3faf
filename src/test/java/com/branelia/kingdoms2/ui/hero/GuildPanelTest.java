/*
 * Walks the guild screens as leader, then as an ex-member, then as a plain member. The helpers
 * wrap the recurring steps: opening the guild page and waiting for its member count, waiting for
 * the latest Robolectric dialog that contains a given view, and submitting an invite by id. The
 * single test depends on its own order. Two accepted invites must cost 200 in currency and leave
 * two pending invites, one of which is cancelled; the edits are saved and then restored. Leaving
 * sets the selected guild id to 0, the kept invite row is used to join again, and the guild log
 * must then show the leave and the rejoin. The DetailDialog reference taken at the start is reused
 * after each return to the guild page.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.ArmyRecord;

/**
 * The guild from the castle: its page shows the player's guild and its members; the leader invites
 * two players who are in no guild (a member is refused), finds them among the pending invites and
 * cancels one invite; the edit page shows the description and announcement and saves new ones;
 * the player leaves the guild, finds its invite in the guild list the castle's 家族 then opens and
 * once in the notify bar, looks at the guild from there and joins again; as a plain member he is
 * offered no invite and cannot kick the leader, and the guild's log tells both.
 */
@RunWith(RobolectricTestRunner.class)
public class GuildPanelTest {

    /**
     * Reads a TextView's text by id under any root view; the view with that id must be a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the guild page also shows "族员:2", so the member data has arrived before the
     * caller reads the page.
     */
    static DetailDialog openGuild(MainActivity activity) throws Exception {
        activity.findViewById(R.id.guildBt).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof DetailDialog
                && text(((DetailDialog) activity.getToolView()).rootView, R.id.count).equals("族员:2"), 10000));
        return (DetailDialog) activity.getToolView();
    }

    /**
     * Polls until the latest dialog is showing and holds the view with this id. The wait result is
     * not checked, so if it times out, the caller gets whatever dialog came last.
     */
    static Dialog shown(int viewId) throws Exception {
        StandIn.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null, 10000);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the invite prompt, types the id and submits; it waits for the prompt to close but does
     * not check what the server answered.
     */
    static void invite(MemberPanel members, int id) throws Exception {
        members.leftButton.performClick();
        Dialog ask = shown(R.id.userID);
        ((EditText) ask.findViewById(R.id.userID)).setText(String.valueOf(id));
        ask.findViewById(R.id.btn1).performClick();
        StandIn.runUntil(() -> !ask.isShowing(), 10000);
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
        ArmyRecord member = (ArmyRecord) members.adapter.getItem(1);
        assertEquals("石烈", member.getLabel());

        // 石烈 is in the guild already; 林远, a friend, and 陈默 are in none and get the invite
        invite(members, member.getKindId());
        assertEquals("该玩家已有家族,不能邀请", ShadowToast.getTextOfLatestToast());
        // an all-digit id too long for an int is told as a wrong id
        members.leftButton.performClick();
        Dialog ask = shown(R.id.userID);
        ((EditText) ask.findViewById(R.id.userID)).setText("12345678901");
        ask.findViewById(R.id.btn1).performClick();
        assertEquals("请输入正确的ID", ShadowToast.getTextOfLatestToast());
        // btn2 closes the prompt, which stays open after the rejected input.
        ask.findViewById(R.id.btn2).performClick();
        int currency = GameState.session.getCurrency();
        // Two invites: the first id from GameState.completedIds, then 100004; each is followed by
        // a confirm dialog that shows the cost.
        for (int id : new int[] {(Integer) GameState.completedIds.get(0), 100004}) {
            invite(members, id);
            Dialog confirm = shown(R.id.cost);
            confirm.findViewById(R.id.btn1).performClick();
            assertTrue(StandIn.runUntil(() -> !confirm.isShowing(), 10000));
        }
        // each invite took the 100元宝 its confirm told, as the next sync brings
        StandIn.beatOften(activity);
        // The currency drops only after a synced beat; 2 invites × 100 = 200 less than before.
        assertTrue(StandIn.runUntil(() -> GameState.session.getCurrency() == currency - 200, 10000));
        ((ViewGroup) members.rootView.findViewById(R.id.rightBtn)).getChildAt(0).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof InvitePanel
                && ((InvitePanel) activity.getToolView()).adapter.getCount() == 2, 10000));
        InvitePanel pending = (InvitePanel) activity.getToolView();
        View invited = pending.adapter.getView(0, null, pending.listView);
        assertEquals("林远", text(invited, R.id.name));
        assertEquals("陈默", text(pending.adapter.getView(1, null, pending.listView), R.id.name));
        // Deleting asks for confirmation, and btn2 of that dialog confirms it.
        invited.findViewById(R.id.deleteBtn).performClick();
        shown(R.id.btn2).findViewById(R.id.btn2).performClick();
        assertTrue(StandIn.runUntil(() -> pending.adapter.getCount() == 1
                && GameState.reinforcements.getSelected().getExtraIds().size() == 1, 10000));
        assertEquals("陈默", text(pending.adapter.getView(0, null, pending.listView), R.id.name));
        activity.onBack();
        // Two backs, from the invite page and then the member page, bring back the guild page held
        // in guild.
        activity.onBack();

        // the edit page shows the guild's texts; the saved ones show on the guild page, its name stays
        guild.rootView.findViewById(R.id.edit).performClick();
        GuildEditFragment edit = (GuildEditFragment) activity.getToolView();
        assertEquals("同心协力", text(edit.rootView, R.id.desc));
        ((EditText) edit.rootView.findViewById(R.id.desc)).setText("守望相助");
        ((EditText) edit.rootView.findViewById(R.id.announcement)).setText("周末攻城");
        edit.rootView.findViewById(R.id.belowBtn).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() == guild
                && text(guild.rootView, R.id.desc).equals("守望相助"), 10000));
        assertEquals("星火盟家族", text(guild.rootView, R.id.name));
        assertEquals("周末攻城", GameState.reinforcements.getSelected().getHero().getAnnouncement());
        guild.rootView.findViewById(R.id.edit).performClick();
        edit = (GuildEditFragment) activity.getToolView();
        assertEquals("周末攻城", text(edit.rootView, R.id.announcement));
        ((EditText) edit.rootView.findViewById(R.id.desc)).setText("同心协力");
        ((EditText) edit.rootView.findViewById(R.id.announcement)).setText("");
        edit.rootView.findViewById(R.id.belowBtn).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() == guild
                && text(guild.rootView, R.id.desc).equals("同心协力"), 10000));

        guild.rootView.findViewById(R.id.leave).performClick();
        StandIn.runUntil(() -> ShadowDialog.getLatestDialog().isShowing(), 5000);
        // btn2 confirms leaving; the page then switches to the guild list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof GuildListPage, 10000));
        // A selected id of 0 is how the state records that the player is in no guild.
        assertEquals(0, GameState.reinforcements.getSelectedId());
        // the castle's 家族 opens the list of a player in no guild, with its invite
        activity.onBack();
        activity.findViewById(R.id.guildBt).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof GuildListPage
                && ((GuildListPage) activity.getToolView()).adapter.getCount() == 1, 10000));
        GuildListPage list = (GuildListPage) activity.getToolView();
        // This row is kept and tapped further down to accept the invite.
        View invite = list.adapter.getView(0, null, list.listView);
        assertEquals("星火盟家族", text(invite, R.id.title));
        assertEquals("邀请您加入", text(invite, R.id.subtitle));

        // the heartbeat tells the invite once in the notify bar; its tap shows the guild, now led by 石烈
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.msgNotify);
        assertTrue(StandIn.runUntil(() -> bar.getChildCount() > 0, 10000));
        // Waits a further 2000 ms, so that a repeated notice from later beats would show up in the
        // bar text checked next.
        StandIn.runUntil(() -> false, 2000);
        // StandIn.texts ends each text with "|", so a single "星火盟邀请您加入|" means exactly one notice.
        assertEquals("星火盟邀请您加入|", StandIn.texts(bar));
        bar.getChildAt(0).performClick();
        shown(R.id.guildInfoBtn).findViewById(R.id.guildInfoBtn).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof DetailDialog
                && text(((DetailDialog) activity.getToolView()).rootView, R.id.leaderName).equals("族长:石烈"), 10000));
        assertEquals("星火盟家族", text(((DetailDialog) activity.getToolView()).rootView, R.id.name));
        activity.onBack();

        // Taps the invite row built above; the dialog's acceptBtn joins the guild, and the
        // selected id then becomes 1.
        invite.performClick();
        shown(R.id.acceptBtn).findViewById(R.id.acceptBtn).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.reinforcements.getSelected() != null
                && GameState.reinforcements.getSelectedId() == 1, 10000));
        activity.onBack();

        // a plain member now: his 成员 page tells the members and offers no invite; the stand-in
        // refuses his 踢出家族 of the leader
        DetailDialog joined = openGuild(activity);
        joined.rootView.findViewById(R.id.members).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof MemberPanel
                && ((MemberPanel) activity.getToolView()).adapter.getCount() == 2, 10000));
        MemberPanel asMember = (MemberPanel) activity.getToolView();
        assertEquals("现有2名成员 （最多30名）", text(asMember.rootView, R.id.listTitle));
        // As a plain member, the invite button of the member page stays hidden.
        assertFalse(asMember.leftButton.isShown());
        assertEquals("石烈", ((ArmyRecord) asMember.adapter.getItem(0)).getLabel());
        asMember.adapter.getView(0, null, asMember.listView).performClick();
        // btn1 in the member's dialog starts the kick, and btn2 in the next dialog confirms it;
        // the failure text shows in the dialog that follows.
        shown(R.id.btn1).findViewById(R.id.btn1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertTrue(StandIn.runUntil(() -> StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("踢出家族失败"), 10000));
        activity.onBack();

        // the log tells, newest first, that the player joined again after leaving
        joined.rootView.findViewById(R.id.log).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof ClanLogPanel
                && ((ClanLogPanel) activity.getToolView()).adapter.getCount() > 2, 10000));
        ClanLogPanel log = (ClanLogPanel) activity.getToolView();
        // The player's own label, which the log lines below must start with.
        String me = GameState.session.toSnapshot().getLabel();
        assertEquals(me + "加入了家族", text(log.adapter.getView(0, null, log.listView), R.id.desc));
        assertEquals(me + "退出了家族", text(log.adapter.getView(1, null, log.listView), R.id.desc));
    }
}
