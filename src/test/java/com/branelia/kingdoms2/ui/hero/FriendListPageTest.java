package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.FriendInfo;
import com.branelia.kingdoms2.proto.ThreeCounterMessage;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Friends from the castle: the list shows the server's friend; a player looked up by id is added
 * and deleted again; he and the friend are put on the enemy list, which the page shows in place of
 * the friends, and taken off it; the friend is added again. The stand-in's state ends as it began.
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

        // his card tells he has no country; deleting him leaves the page with 林远 alone
        page.adapter.getView(1, null, page.listView).performClick();
        Dialog action = shown(R.id.deleteBtn);
        assertEquals("国家:魏", ((TextView) action.findViewById(R.id.country)).getText().toString());
        action.findViewById(R.id.deleteBtn).performClick();
        assertTrue(StandIn.runUntil(() -> !GameState.completedIds.contains(100003) && page.adapter.getCount() == 1, 10000));
        assertEquals("林远", name(page, 0));

        lookUp(page, "100003").findViewById(R.id.blackBtn).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.doneIds.contains(100003), 10000));
        assertEquals(1, ServerApi.getInstance().requestBlacklist().size());

        // 林远 goes on the enemy list from his row, through his card's 拉黑
        Integer linYuan = ((FriendInfo) page.adapter.getItem(0)).getUser().getKindId();
        page.adapter.getView(0, null, page.listView).performClick();
        shown(R.id.blackBtn).findViewById(R.id.blackBtn).performClick();
        shown(R.id.blackBtn).findViewById(R.id.blackBtn).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.doneIds.contains(linYuan), 10000));

        // the button below shows the enemy list: 石烈 leaves it by his row's 删除, 林远 by his card's 移出
        page.rootView.findViewById(R.id.belowBtn).performClick();
        assertTrue(StandIn.runUntil(() -> page.adapter.getCount() == 2, 10000));
        assertEquals("石烈", name(page, 0));
        page.adapter.getView(0, null, page.listView).findViewById(R.id.deleteBtn).performClick();
        shown(R.id.btn1).findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> page.adapter.getCount() == 1 && GameState.doneIds.size() == 1, 10000));
        assertEquals("林远", name(page, 0));
        page.adapter.getView(0, null, page.listView).performClick();
        shown(R.id.deleteBtn).findViewById(R.id.deleteBtn).performClick();
        shown(R.id.btn1).findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> page.adapter.getCount() == 0 && GameState.doneIds.isEmpty(), 10000));
        assertTrue(ServerApi.getInstance().requestBlacklist().isEmpty());

        // back on the friends, 林远 is looked up and added again
        page.rootView.findViewById(R.id.belowBtn).performClick();
        lookUp(page, String.valueOf(linYuan)).findViewById(R.id.btn2).performClick();
        assertTrue(StandIn.runUntil(() -> GameState.completedIds.contains(linYuan), 10000));
        page.reloadFirstPage();
        assertTrue(StandIn.runUntil(() -> page.adapter.getCount() == 1, 10000));
        assertEquals("林远", name(page, 0));
        assertEquals("[" + linYuan + "]", ServerApi.getInstance().requestFriendList().toString());
        assertSame(page, activity.getToolView());
    }

    /**
     * Another player's army: his line in the chat opens his info (UserInfoView), whose 检阅军队
     * opens ArmyDetailPage: the soldiers in his city, then, on the left button, his heroes.
     */
    @Test
    public void reviewsAnotherPlayersArmy() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.chatBt).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof GuildChat
                && ((GuildChat) activity.getToolView()).adapter.getCount() > 0, 10000));
        GuildChat chat = (GuildChat) activity.getToolView();
        chat.adapter.getView(0, null, chat.listView).findViewById(R.id.chatFrom).findViewById(R.id.icon).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof UserInfoView
                && "石烈".equals(((TextView) activity.getToolView().findView(R.id.name)).getText().toString()), 10000));
        // his 步兵's 挥砍攻击 enhanced from 5 to 12: the bonus goes to the soldier's detail, not into the list
        ((UserInfoView) activity.getToolView()).user.getExtra()
                .setItems(Arrays.asList(new ThreeCounterMessage().setFirst(101).setSecond(5).setThird(12)));
        ((ViewGroup) activity.getToolView().findView(R.id.rightBtn)).getChildAt(0).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof ArmyDetailPage
                && ((ArmyDetailPage) activity.getToolView()).adapter.getCount() == 1, 10000));
        ArmyDetailPage army = (ArmyDetailPage) activity.getToolView();
        android.view.View soldiers = army.adapter.getView(0, null, army.listView);
        assertEquals("步兵", ((TextView) soldiers.findViewById(R.id.name)).getText().toString());
        assertEquals("× 40", ((TextView) soldiers.findViewById(R.id.count)).getText().toString());
        soldiers.performClick();
        assertEquals("挥砍攻击:5+7", ((TextView) shown(R.id.meleeAtk).findViewById(R.id.meleeAtk)).getText().toString());
        army.leftButton.performClick();
        assertEquals(0, army.adapter.getCount());
        assertEquals("没有将领", army.getEmptyDesc());
    }
}
