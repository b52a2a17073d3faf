/*
 * Drives the account-management dialog opened from the avatar icon, and checks phone binding and
 * account recovery against the server at GameContext.serverUrl, whose outgoing SMS texts are read
 * back over HTTP. The helpers work as a chain: manage opens the dialog, sms fetches the last text
 * sent to a phone, receiveSms hands that text to the app as a broadcast, and code cuts the numeric
 * code out of it. Each test starts from StandIn.enterGame and reads results from GameState.session
 * after the server replies, so every check that follows a click polls with StandIn.runUntil. In
 * the binding test the wrong code is tried before the real one is delivered, so the refusal is
 * seen while the session name is still the original one.
 */
package com.branelia.kingdoms2.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.BindingType;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.hero.RetrievePwdWindow;

/**
 * 头像 → 管理: binding the phone with the code the server sends by SMS (a wrong code is refused),
 * and finding the account back by its bound phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogTest {

    /**
     * Order matters: the icon tap must install the tool view in which manageBtn is looked up. The
     * dialog returned is simply the latest one shown, so whatever that click opened last is what
     * the caller gets.
     */
    static Dialog manage(MainActivity activity) {
        activity.findViewById(R.id.icon).performClick();
        activity.getToolView().findView(R.id.manageBtn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The last SMS the stand-in sent to the phone, read from its web side. */
    static String sms(String phone) throws Exception {
        // A plain GET on serverUrl + "/sms/" + phone; any connection or HTTP failure is thrown to
        // the test, and try-with-resources closes the stream either way.
        try (InputStream in = new URL(GameContext.serverUrl + "/sms/" + phone).openStream()) {
            // The body is decoded as UTF-8 so the Chinese text compares correctly with the
            // literals in the assertions.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The phone receives its last SMS; the verify alert reads it on its next tick. */
    static void receiveSms(String phone) throws Exception {
        // The idle advances the shadow main looper by a full second, so work the broadcast
        // schedules on the main thread runs before the caller starts polling.
        RuntimeEnvironment.getApplication().sendBroadcast(StandIn.sms(sms(phone)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static String code(String phone) throws Exception {
        String text = sms(phone);
        // Takes the text between the first full-width colon and the first ASCII comma: for a
        // message "验证码：4821,..." this gives "4821". With no colon the slice starts at index 0;
        // with no comma indexOf gives -1 and substring throws.
        return text.substring(text.indexOf('：') + 1, text.indexOf(','));
    }

    @Test
    public void bindsThePhoneWithTheSmsCode() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // Kept so the wrong-code step can prove the session name did not change.
        String bound = GameState.session.getName();
        Dialog account = manage(activity);
        ((EditText) account.findViewById(R.id.account)).setText("13800138000");
        account.findViewById(R.id.btn1).performClick();
        // The toast is the only sign that the code request finished; runUntil polls it for up to
        // 10000 ms.
        assertTrue(StandIn.runUntil(() -> "您的验证码已经通过短信发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(sms("13800138000").contains("验证码"));

        EditText code = (EditText) account.findViewById(R.id.code);
        // "12" is a two-digit value that the server refuses as a wrong code.
        code.setText("12");
        account.findViewById(R.id.btn2).performClick();
        // The refusal comes as a new dialog; its desc view appearing is what the wait looks for.
        assertTrue(StandIn.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.desc) != null, 10000));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString().contains("验证码错误"));
        // A refused code must leave the session bound to the same name as before.
        assertEquals(bound, GameState.session.getName());

        receiveSms("13800138000");
        String sent = code("13800138000");
        // The app itself must copy the delivered code into the field; the confirm button is only
        // clicked once the field equals the code parsed from the same SMS.
        assertTrue(StandIn.runUntil(() -> code.getText().toString().equals(sent), 5000));
        account.findViewById(R.id.btn2).performClick();
        // A successful binding makes the phone number the session's name.
        assertTrue(StandIn.runUntil(() -> "13800138000".equals(GameState.session.getName()), 10000));
        // the result's coloured texts show without their markup
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString().matches("(绑定手机|更改)成功！"));
        View phone = activity.getToolView().findView(R.id.phoneLayout).findViewById(R.id.state);
        // The state icon of the phone row must now be built from R.drawable.gou, read through the
        // shadow's created-from resource id.
        assertEquals(R.drawable.gou, shadowOf(phone.getBackground()).getCreatedFromResId());
    }

    @Test
    public void readsASecondCodeAfterTheAlertIsClosed() throws Exception {
        MainActivity activity = StandIn.enterGame();
        Dialog account = manage(activity);
        ((EditText) account.findViewById(R.id.account)).setText("13700137000");
        account.findViewById(R.id.btn1).performClick();
        // Any toast counts here as the sign that the first request finished.
        assertTrue(StandIn.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        // 关闭 the 手机验证 alert, then 获取验证码 again
        ShadowDialog.getLatestDialog().findViewById(R.id.btn3).performClick();
        // Clearing the toast makes the next wait need a fresh toast from the second request rather
        // than passing on the first one.
        ShadowToast.reset();
        account.findViewById(R.id.btn1).performClick();
        assertTrue(StandIn.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));

        receiveSms("13700137000");
        String sent = code("13700137000");
        EditText code = (EditText) account.findViewById(R.id.code);
        // The field must still fill after the alert was closed and the code requested a second
        // time.
        assertTrue(StandIn.runUntil(() -> code.getText().toString().equals(sent), 5000));
    }

    @Test
    public void findsTheAccountBackByPhone() throws Exception {
        MainActivity activity = StandIn.enterGame();
        int userId = GameState.session.getUserId();
        // The phone is set up and bound directly through ServerApi, without the UI, so that
        // recovery has a bound phone to find.
        ServerApi.getInstance().requestSetPassword(BindingType.BINDING_MOBILE, "13900139000");
        // The code is parsed from the last SMS to that phone, which the previous request must have
        // produced.
        ServerApi.getInstance().requestAccountBind(BindingType.BINDING_MOBILE, "13900139000", Integer.parseInt(code("13900139000")), 0);

        manage(activity).findViewById(R.id.btn3).performClick();
        // btn3 of the manage dialog replaces the tool view with the recovery window.
        assertTrue(activity.getToolView() instanceof RetrievePwdWindow);
        activity.getToolView().findView(R.id.backphoneverify).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        ((EditText) panel.findViewById(R.id.newName)).setText("13900139000");
        panel.findViewById(R.id.btn1).performClick();
        // The reply to the phone request shows as a new dialog containing a msg view.
        assertTrue(StandIn.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null, 10000));
        Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) sent.findViewById(R.id.msg)).getText().toString().startsWith("您的验证码已经通过短信发送"));
        sent.findViewById(R.id.btn2).performClick();

        // the verify alert reads the SMS code and sends it; the found account goes back to the server list
        receiveSms("13900139000");
        // enterBt being shown means the app returned to the server list; an unchanged user id then
        // shows the account found is the one whose phone was bound.
        assertTrue(StandIn.runUntil(() -> activity.findViewById(R.id.enterBt).isShown(), 10000));
        assertEquals(userId, GameState.session.getUserId());
    }
}
