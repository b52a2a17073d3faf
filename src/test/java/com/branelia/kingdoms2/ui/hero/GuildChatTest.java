/*
 * Exercises the guild chat, the world message line, private chats and the message list end to end
 * against the game's server. Every step that waits on the network polls with StandIn.runUntil and
 * a timeout, so the assertions hold only once the async load or send has finished. The long test
 * depends on its own order. Messages sent early must be present in the message list later, and the
 * GuildChat objects it keeps (channel, shiLie, talk) are reused after the screens change, through
 * their adapters and their getArmy records. The heartbeat is started with beatOften partway
 * through and is stopped at the end. The other tests cover a clickable coordinate in a line, the
 * notice icon, and the order of two lines that share one timestamp.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpClient;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.ChatMessage;
import com.branelia.kingdoms2.model.MarchRecord;
import com.branelia.kingdoms2.network.ChatApi;
import com.branelia.kingdoms2.ui.adapter.ChatAdapter;
import com.branelia.kingdoms2.ui.map.core.GeoPoint;

/**
 * Chat and mail: the castle's chat button opens the chat with the lines already said and sends one;
 * with the heartbeat another player's line runs along the world message line (the notice icon opens
 * the chat with it); the chat's 信息 lists the mail the player got and a private chat, a row opens
 * the private chat with its sender, and both are deleted; a coordinate in a line shows the map there.
 */
@RunWith(RobolectricTestRunner.class)
public class GuildChatTest {

    /**
     * Takes a raw list because the adapters hand back untyped item lists; each item must be a
     * ChatMessage, or the cast throws.
     */
    static List<String> lines(List messages) {
        List<String> lines = new ArrayList<>();
        for (Object m : messages)
            lines.add(((ChatMessage) m).getContent());
        return lines;
    }

    /**
     * Reads a child TextView of a list row by id; the view with that id must be a TextView.
     */
    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chatsAndShowsTheMail() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.chatBt).performClick();
        // The chat loads its history asynchronously, so both the screen type and the earlier line
        // are polled for until 10000 ms have passed.
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof GuildChat
                && lines(((GuildChat) activity.getToolView()).adapter.getItems()).contains("今晚一起守城"), 10000));
        GuildChat chat = (GuildChat) activity.getToolView();
        ((EditText) chat.rootView.findViewById(R.id.input)).setText("明早出征");
        chat.rootView.findViewById(R.id.send).performClick();
        assertTrue(StandIn.runUntil(() -> lines(chat.adapter.getItems()).contains("明早出征"), 10000));
        // Reads the guild chat straight from the server through ChatApi, so the check covers the
        // server's copy and not just the local adapter.
        assertTrue(lines(ChatApi.getGuildChat(GameContext.serverUrl + "/chat/guild/get", 0, 100003).getMessages())
                .contains("明早出征"));
        // the open chat polls: another player's line comes below the line sent, each line once
        HttpClient.getInstance().post(GameContext.serverUrl + "/chat/say",
                new JSONObject().put("senderId", 100003).put("name", "石烈").put("content", "收到"));
        assertTrue(StandIn.runUntil(() -> lines(chat.adapter.getItems()).contains("收到"), 10000));
        List<String> said = lines(chat.adapter.getItems());
        // Only the last two entries are compared, so earlier history may vary while the sent line
        // and the reply still come last, in that order.
        assertEquals(Arrays.asList("明早出征", "收到"), said.subList(said.size() - 2, said.size()));
        // The polling must not append a line that is already present; with a duplicate, this count
        // would be 2.
        assertEquals(1, Collections.frequency(said, "今晚一起守城"));
        chat.close();

        // the heartbeat brings the mail, whose sender blinks in the corner, then another player's line
        StandIn.beatOften(activity);
        assertTrue(StandIn.runUntil(() -> activity.getNoticeIconView().getPendingNotice() != null
                && "林远".equals(activity.getNoticeIconView().getPendingNotice().getLabel()), 10000));
        HttpClient.getInstance().post(GameContext.serverUrl + "/chat/say",
                new JSONObject().put("senderId", 100002).put("name", "林远").put("content", "城东集合"));
        assertTrue(StandIn.runUntil(() -> activity.findViewById(R.id.worldMsgLayout).isShown()
                && text(activity.findViewById(R.id.worldMsgLayout), R.id.worldMsg).contains("林远:城东集合"), 10000));

        // from the chat, 石烈's line opens his info; a private chat with him is started
        activity.findViewById(R.id.chatBt).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof GuildChat
                && ((GuildChat) activity.getToolView()).adapter.getCount() > 0, 10000));
        GuildChat channel = (GuildChat) activity.getToolView();
        // getView with a null convertView builds a fresh row for item 0; its chatFrom icon is
        // clicked as a tap on the sender would be.
        channel.adapter.getView(0, null, channel.listView).findViewById(R.id.chatFrom).findViewById(R.id.icon).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof UserInfoView, 10000));
        activity.onBack();
        // Starts the private chat with the sender of the first channel line; the next line casts
        // the tool view it opens to a GuildChat.
        activity.startChat(((ChatMessage) channel.adapter.getItem(0)).getSender());
        GuildChat shiLie = (GuildChat) activity.getToolView();
        ((EditText) shiLie.rootView.findViewById(R.id.input)).setText("石兄好");
        shiLie.rootView.findViewById(R.id.send).performClick();
        assertTrue(StandIn.runUntil(() -> lines(shiLie.adapter.getItems()).contains("石兄好"), 10000));
        activity.onBack();

        // the chat's 信息 lists the private messages, 林远's mail and the line to 石烈
        ((ViewGroup) channel.rootView.findViewById(R.id.rightBtn)).getChildAt(0).performClick();
        MessageListPage mail = (MessageListPage) activity.getToolView();
        // A one-element array lets the lambda below record the found row, since a captured local
        // has to be effectively final.
        android.view.View[] linYuan = { null };
        assertTrue(StandIn.runUntil(() -> {
            for (int i = 0; i < mail.adapter.getCount(); i++) {
                android.view.View row = mail.adapter.getView(i, null, mail.listView);
                if (text(row, R.id.name).startsWith("林远 (") && text(row, R.id.state).startsWith("欢迎来到本服"))
                    linYuan[0] = row;
            }
            // The wait also covers the private chat with 石烈, whose record must already be among
            // the list's items.
            return linYuan[0] != null && mail.adapter.getItems().contains(shiLie.getArmy());
        }, 10000));
        // the local notice 9001 among them is named 通知, has no level and opens no chat
        android.view.View notice = null;
        // Scans every row for the record with kind id 9001 and builds that row's view.
        for (int i = 0; i < mail.adapter.getCount(); i++)
            if (((ArmyRecord) mail.adapter.getItem(i)).getKindId() == 9001)
                notice = mail.adapter.getView(i, null, mail.listView);
        notice.performClick();
        // The tool view is still the message list after the tap, which shows that the row opened
        // nothing.
        assertTrue(text(notice, R.id.name).equals("通知") && text(notice, R.id.level).isEmpty() && activity.getToolView() == mail);

        // his row (with his unread count) opens the private chat with his mail (not the channel's
        // lines), which reads it; a reply joins it at the bottom
        linYuan[0].performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof GuildChat
                && lines(((GuildChat) activity.getToolView()).adapter.getItems()).contains("欢迎来到本服，有事随时找我。"), 10000));
        GuildChat talk = (GuildChat) activity.getToolView();
        assertFalse(lines(talk.adapter.getItems()).contains("今晚一起守城"));
        // Opening the private chat marks its messages as read in the local store, keyed by the
        // chat's kind id.
        assertEquals(0, GameState.chatMsgStore.countUnread(talk.getArmy().getKindId()));
        ((EditText) talk.rootView.findViewById(R.id.input)).setText("收到");
        talk.rootView.findViewById(R.id.send).performClick();
        assertTrue(StandIn.runUntil(() -> lines(talk.adapter.getItems()).contains("收到"), 10000));
        assertEquals("收到", ((ChatMessage) talk.adapter.getLastItem()).getContent());
        // The store keeps the latest message as a MarchRecord, and the reply text is read back
        // from its name field.
        assertEquals("收到", ((MarchRecord) GameState.chatMsgStore.getLatestMessage(talk.getArmy().getKindId())).getName());
        // he is a friend already, as the chat's add-friend button tells
        ((ViewGroup) talk.rootView.findViewById(R.id.rightBtn)).getChildAt(0).performClick();
        // The toast must match the error cache's message for code 47, so the wording comes from
        // that table and not from this test.
        assertEquals(CacheManager.errCodeCache.getErrorMessage((short) 47), ShadowToast.getTextOfLatestToast());

        // back at the message list his row has no unread count; deleting both channels there and
        // leaving with 完成 drops them from the list too
        activity.onBack();
        assertEquals(mail, activity.getToolView());
        assertTrue(mail.adapter.getItems().contains(talk.getArmy()));
        assertEquals("林远", text(mail.adapter.getView(mail.adapter.getItems().indexOf(talk.getArmy()), null, mail.listView), R.id.name));
        ((ViewGroup) mail.rootView.findViewById(R.id.rightBtn)).getChildAt(0).performClick();
        DeleteMessagePage delete = (DeleteMessagePage) activity.getToolView();
        assertTrue(StandIn.runUntil(() -> delete.adapter.getItems().contains(talk.getArmy())
                && delete.adapter.getItems().contains(shiLie.getArmy()), 10000));
        // Each row tap marks that chat for deletion; the index is looked up by record, so the
        // order of the rows does not matter.
        delete.adapter.getView(delete.adapter.getItems().indexOf(talk.getArmy()), null, delete.listView).performClick();
        delete.adapter.getView(delete.adapter.getItems().indexOf(shiLie.getArmy()), null, delete.listView).performClick();
        ((ViewGroup) delete.rootView.findViewById(R.id.leftBtn)).getChildAt(0).performClick();
        assertEquals(mail, activity.getToolView());
        assertFalse(mail.adapter.getItems().contains(talk.getArmy()));
        assertFalse(mail.adapter.getItems().contains(shiLie.getArmy()));
        // Stops the fast heartbeat so that it does not keep running after this test.
        StandIn.stopBeat(activity);
    }

    /** A coordinate in a chat line closes the chat and shows the map there. */
    @Test
    public void aCoordinateInALineShowsTheMapThere() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // the map unlocked, as the guide's 出征 step leaves it
        GameState.session.setGuideFlags(GameState.session.getGuideFlags() | 1L << 4);
        activity.findViewById(R.id.chatBt).performClick();
        GuildChat chat = (GuildChat) activity.getToolView();
        ((EditText) chat.rootView.findViewById(R.id.input)).setText("速来101,99集合");
        chat.rootView.findViewById(R.id.send).performClick();
        assertTrue(StandIn.runUntil(() -> lines(chat.adapter.getItems()).contains("速来101,99集合"), 10000));
        int i = lines(chat.adapter.getItems()).indexOf("速来101,99集合");
        // The player's own line is rendered in the chatTo part of the row, so the content view is
        // looked up there.
        TextView line = (TextView) chat.adapter.getView(i, null, chat.listView).findViewById(R.id.chatTo).findViewById(R.id.content);
        Spanned text = (Spanned) line.getText();
        // The first ClickableSpan is taken as the coordinate link, and its onClick is called
        // directly to act as a tap on that text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(line);
        assertSame(activity.getMapWindow(), activity.getToolView());
        assertFalse(chat.isShown());
        GeoPoint center = activity.getMapView().getCenter();
        // The cast applies to the float arc-second value, so the / 4 and / TILE_SIZE that follow
        // are integer divisions that truncate; the map centre's longitude must land in tile column
        // 101.
        assertEquals(101, (int) (center.getLonE6() / 1000000f * 3600f) / 4 / GameContext.TILE_SIZE);
        // Same conversion on the latitude, which must land in tile row 99.
        assertEquals(99, (int) (center.getLatE6() / 1000000f * 3600f) / 4 / GameContext.TILE_SIZE);
    }

    @Test
    public void theNoticeIconOpensTheGuildLine() throws Exception {
        MainActivity activity = StandIn.enterGame();
        StandIn.beatOften(activity);
        // the first beats know the guild chat's version, a new line passes it
        StandIn.runUntil(() -> false, 1500);
        HttpClient.getInstance().post(GameContext.serverUrl + "/chat/say",
                new JSONObject().put("senderId", 100003).put("name", "石烈").put("content", "今晚集合"));
        // The pending world message is set when a beat sees the new guild line.
        assertTrue(StandIn.runUntil(() -> activity.getNoticeIconView().getPendingWorldMsg() != null, 10000));
        // The heartbeat is stopped here, before the icon is tapped.
        activity.getHeartbeat().stop();
        activity.findViewById(R.id.notifyNotice).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof GuildChat
                && lines(((GuildChat) activity.getToolView()).adapter.getItems()).contains("今晚集合"), 10000));
    }

    @Test
    public void aReplyInTheSameSecondShowsBelow() {
        // Built directly, without an activity, so only the adapter's ordering is checked.
        ChatAdapter chat = new ChatAdapter();
        for (String line : new String[] { "在吗", "在" }) {
            ChatMessage m = new ChatMessage();
            // Both messages get time 1000, so the order can come only from the order in which they
            // were added.
            m.setTime(1000);
            m.setContent(line);
            chat.addAll(Collections.singletonList(m));
        }
        assertEquals(Arrays.asList("在吗", "在"), lines(chat.getItems()));
    }
}
