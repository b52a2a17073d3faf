/*
 * Covers the player's own info page and its edit pages, plus another player's info reached from
 * the chat. Edits go through UserInfoEditPage and its dialogs. Each test waits for the server to
 * answer, then checks both the shown texts and the fields of GameState.session. The avatar test
 * hands the page a picture as an activity result. It then reads the uploaded file back from the
 * avatar URL to prove the bytes arrived unchanged.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ByteUtils;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.model.ChatMessage;

/**
 * The player's own info from the castle's avatar: editing gender, birthday and signature, a new
 * name (paid in 元宝, refused when empty), an avatar from the gallery; and another player's info
 * from the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoViewTest {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Clicking the avatar icon opens the player's own UserInfoView, which becomes the current tool
     * view.
     */
    static UserInfoView ownInfo(MainActivity activity) {
        activity.findViewById(R.id.icon).performClick();
        return (UserInfoView) activity.getToolView();
    }

    @Test
    public void editsTheProfileTwice() throws Exception {
        MainActivity activity = StandIn.enterGame();
        UserInfoView own = ownInfo(activity);
        assertEquals(GameState.session.getTitle(), text(own.rootView, R.id.name));
        assertEquals(String.valueOf(GameState.session.getUserId()), text(own.rootView, R.id.userID));
        // Two rounds prove that a second edit saves too, not just the first.
        for (int[] day : new int[][] { { 1990, 4, 20 }, { 1988, 11, 3 } }) {
            own.rootView.findViewById(R.id.editBtn).performClick();
            UserInfoEditPage edit = (UserInfoEditPage) activity.getToolView();
            edit.rootView.findViewById(R.id.maleLayout).performClick();
            ((EditText) edit.rootView.findViewById(R.id.sign)).setText("守土有责" + day[0]);
            edit.rootView.findViewById(R.id.birthday).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months count from 0, so {1990, 4, 20} means May 20th; the format below
            // adds 1 and expects 1990/05/20.
            picker.updateDate(day[0], day[1], day[2]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // 保存
            ((ViewGroup) edit.rootView.findViewById(R.id.rightBtn)).getChildAt(0).performClick();
            // Saving returns to the same UserInfoView instance once the server has accepted the
            // edit.
            assertTrue(StandIn.runUntil(() -> activity.getToolView() == own, 10000));

            String date = String.format("%d/%02d/%02d", day[0], day[1] + 1, day[2]);
            assertEquals(date, text(own.rootView, R.id.birthday));
            assertEquals("男", text(own.rootView, R.id.gender));
            assertEquals("守土有责" + day[0], text(own.rootView, R.id.sign));
            // The 男 choice is stored as gender 2.
            assertEquals(2, GameState.session.getGender().intValue());
            // The birthday is stored in seconds; multiplying by 1000L turns it into the
            // milliseconds that Date expects.
            assertEquals(date, DateUtil.slashDateFormat.format(new Date(GameState.session.getBirthday() * 1000L)));
            assertEquals("守土有责" + day[0], GameState.session.getSignature());
        }
    }

    @Test
    public void renamesTwiceButNotToNothing() throws Exception {
        MainActivity activity = StandIn.enterGame();
        ownInfo(activity).rootView.findViewById(R.id.editBtn).performClick();
        UserInfoEditPage edit = (UserInfoEditPage) activity.getToolView();
        edit.rootView.findViewById(R.id.rename).performClick();
        // Confirming with an empty name keeps the dialog open and shows the error in its desc
        // text.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertEquals("新昵称不能为空", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.desc));

        for (String name : new String[] { "赵云", "马超" }) {
            int currency = GameState.session.getCurrency();
            edit.rootView.findViewById(R.id.rename).performClick();
            Dialog rename = ShadowDialog.getLatestDialog();
            // Each rename costs 50 元宝: the label ends with 50, and the currency falls by 50.
            assertTrue(text(rename.getWindow().getDecorView(), R.id.cost).endsWith("50"));
            ((EditText) rename.findViewById(R.id.newName)).setText(name);
            rename.findViewById(R.id.btn1).performClick();
            assertTrue(StandIn.runUntil(() -> name.equals(GameState.session.getTitle()), 10000));
            assertEquals(currency - 50, GameState.session.getCurrency());
            assertEquals(name, text(edit.rootView, R.id.name));
        }
    }

    @Test
    public void takesAnAvatarFromTheGallery() throws Exception {
        MainActivity activity = StandIn.enterGame();
        ownInfo(activity).rootView.findViewById(R.id.editBtn).performClick();
        activity.getToolView().findView(R.id.iconLayout).performClick();
        AvatarEditPage page = (AvatarEditPage) activity.getToolView();
        page.rootView.findViewById(R.id.pick).performClick();
        // The pick starts an activity for a result; the shadow records the intent instead of
        // launching it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Bitmap picture = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The bitmap travels under the "data" extra; the page writes it to a file and sets
        // filePath.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertTrue(StandIn.runUntil(() -> page.filePath != null, 5000));

        page.rootView.findViewById(R.id.belowBtn).performClick();
        // Waits until the session's image id has moved past 1000.
        assertTrue(StandIn.runUntil(() -> GameState.session.getImage() > 1000, 10000));
        // the stand-in serves the picture under the name the avatars are loaded by
        long name = ByteUtils.makeLong(GameState.session.getUserId(), GameState.session.getImage());
        assertEquals(GameState.session.getImage(), GameState.session.toSnapshot().getCount());
        try (InputStream in = new URL(GameContext.userIconUrl + name + ".png").openStream()) {
            // The bytes served at the avatar URL must equal the file the page wrote.
            assertArrayEquals(Files.readAllBytes(Paths.get(page.filePath)), in.readAllBytes());
        }
    }

    @Test
    public void showsTheInfoOfAPlayerInTheChat() throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.chatBt).performClick();
        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof GuildChat
                && ((GuildChat) activity.getToolView()).adapter.getCount() > 0, 10000));
        GuildChat chat = (GuildChat) activity.getToolView();
        int line = 0;
        // Scans forward until it finds the message; if the message is missing, getItem fails once
        // the index runs past the end.
        while (!"今晚一起守城".equals(((ChatMessage) chat.adapter.getItem(line)).getContent()))
            line++;
        chat.adapter.getView(line, null, chat.listView).findViewById(R.id.chatFrom).findViewById(R.id.icon).performClick();

        assertTrue(StandIn.runUntil(() -> activity.getToolView() instanceof UserInfoView, 10000));
        UserInfoView info = (UserInfoView) activity.getToolView();
        assertEquals("石烈", text(info.rootView, R.id.name));
        assertEquals("100003", text(info.rootView, R.id.userID));
        assertEquals("星火盟", text(info.rootView, R.id.guild));
        // The manage button stays hidden on another player's info.
        assertFalse(info.rootView.findViewById(R.id.manageBtn).isShown());
    }
}
