/*
 * Drives the recharge screens of a game session by clicking through MainActivity and polling with
 * StandIn.runUntil until the asynchronous work has settled. Each test reads GameState.session's
 * currency before acting and compares it afterwards, so an unchanged value proves nothing was
 * credited. order and nextOrder read orders back from the server through its /charge/query
 * endpoint. nextOrder must run before the order is placed, so that its id names the order the test
 * then creates. SecurePayer's paid flag is static, so the test that sets it clears it in a finally
 * block, and the other tests always see an unpaid payer.
 */
package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import com.alipay.SecurePayer;
import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.http.HttpClient;
import com.branelia.kingdoms2.ui.e.BattleView;

/**
 * 充值 → 为自己充值 → 支付宝 → 10元: the order goes to the server and the payer answers unpaid, so
 * the player is told it was cancelled and nothing is credited. A payer that has paid gets the
 * result dialog. The VIP offer's SMS charge is ordered and stays pending. A card is handed in at
 * the server and waits there for its check; an SMS recharge sends its fee SMS, which the billing
 * server never confirms; the first recharge offer of a player who never paid orders its charge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp")
public class RechargeTest {

    /**
     * Gathers every text of the newest dialog's whole window, not just its message, so that
     * buttons and titles can be matched too.
     */
    static String dialog() {
        return StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void anUnpaidRechargeCreditsNothing() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // Read before any click, so the final comparison covers the whole flow, including the paid
        // attempt and the VIP offer.
        int currency = GameState.session.getCurrency();
        activity.findViewById(R.id.chargeBt).performClick();
        activity.getToolView().findView(R.id.charge_me).performClick();
        assertTrue(activity.getToolView() instanceof RechargeWindow);
        assertTrue(StandIn.texts(activity.getToolView().findView(R.id.overage).getRootView()).contains("余额: " + currency + "|"));
        // its records: the server's log holds paid orders only, so the list comes back empty
        activity.getToolView().findView(R.id.belowBtn).performClick();
        RechargeRecordPage records = (RechargeRecordPage) activity.getToolView();
        // The pager's position rises above zero only after the first page has loaded; without this
        // wait, isEmpty would also hold for a list that simply had not loaded yet.
        assertTrue(StandIn.runUntil(() -> records.pager.getPosition() > 0, 10000));
        assertTrue(records.adapter.isEmpty());
        // Returns to the RechargeWindow, where the alipay button is looked up.
        activity.onBack();
        activity.getToolView().findView(R.id.alipay).performClick();
        assertTrue(activity.getToolView() instanceof AlipayDialog);

        activity.getToolView().findView(R.id.rmb10).performClick();
        assertTrue(StandIn.runUntil(() -> dialog().contains("支付已取消|"), 10000));
        // The condition never holds, so this just lets queued work run for a full second, giving a
        // late credit the time to land before the currency is checked.
        StandIn.runUntil(() -> false, 1000);
        // The payer answered unpaid, so the session's currency must still be the starting value.
        assertEquals(currency, GameState.session.getCurrency());

        SecurePayer.setPaid(true);
        try {
            activity.getToolView().findView(R.id.rmb10).performClick();
            assertTrue(StandIn.runUntil(() -> dialog().contains("10元宝将被充值到"), 10000));
        } finally {
            // Without this reset, every later test in the same run would meet a payer that reports
            // paid.
            SecurePayer.setPaid(false);
        }

        // the VIP offer (a battle's 跳过 for a player who is no VIP) goes through the pay
        // dispatcher's SMS channel (1002): the order is placed and waits for the bill, which never
        // comes
        while (activity.getToolView() != activity.getPanelView())
            activity.onBack();
        CampaignTest.fight(activity, 0, "山贼营", 200);
        assertTrue(CampaignTest.stepUntil(() -> activity.getToolView() instanceof BattleView, 5000));
        activity.findViewById(R.id.skip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rechargeBtn).performClick();
        // The toast is the only sign that the order went out; no bill follows, so the currency
        // must stay as it was.
        assertTrue(StandIn.runUntil(() -> "系统提示， 正在充值…".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(currency, GameState.session.getCurrency());
    }

    /** The stand-in's answer to the charge query of an order. */
    static JSONObject order(long id) throws Exception {
        // Posts the order id; the JSON answer carries rs (0 for an order the server knows) and
        // paid.
        return new JSONObject(HttpClient.getInstance().post(GameContext.serverUrl + "/charge/query", new JSONObject().put("orderId", id)));
    }

    /** The id the stand-in gives the next order: the first it doesn't know. */
    static long nextOrder() throws Exception {
        // Counts up from 1001 while the server still knows each id; for example, if 1001 and 1002
        // are known, the query for 1003 ends the loop and 1003 is returned.
        long id = 1001;
        while (order(id).getInt("rs") == 0)
            id++;
        return id;
    }

    /** 充值 → 为自己充值, then the RechargeWindow button. */
    static MainActivity rechargeWith(int button) throws Exception {
        MainActivity activity = StandIn.enterGame();
        activity.findViewById(R.id.chargeBt).performClick();
        activity.getToolView().findView(R.id.charge_me).performClick();
        // The button picks the channel: R.id.cm leads to the card form, R.id.sm to the SMS form.
        activity.getToolView().findView(button).performClick();
        return activity;
    }

    /**
     * Native graphics give the dialog's text a measured layout, which the wrap check below depends
     * on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCardIsHandedInAndWaitsForItsCheck() throws Exception {
        MainActivity activity = rechargeWith(R.id.cm);
        int currency = GameState.session.getCurrency();
        // Taken before the confirm clicks, so that the id is the one the card's order receives.
        long id = nextOrder();
        ((ViewGroup) activity.getToolView().findView(R.id.amountLayout)).getChildAt(6).performClick(); // 50元
        ((EditText) activity.getToolView().findView(R.id.serial)).setText("13800001111222");
        ((EditText) activity.getToolView().findView(R.id.pswd)).setText("998877665544");
        // The first confirm only opens RechargeConfirmPage; the second one submits the card.
        activity.getToolView().findView(R.id.confirm).performClick();
        assertTrue(activity.getToolView() instanceof RechargeConfirmPage);
        activity.getToolView().findView(R.id.confirm).performClick();
        assertTrue(StandIn.runUntil(() -> dialog().contains("充值卡已提交，50元充值将在验证后到账|"), 10000));
        // the message wraps inside the dialog: its height holds all its lines
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content);
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // Layout height is the height of every wrapped line together; a view shorter than that
        // would cut off the last lines.
        assertTrue(message.getHeight() >= message.getLayout().getHeight());
        JSONObject order = order(id);
        // rs 0 shows the server holds the order, and paid false shows it is still awaiting its
        // check.
        assertEquals(0, order.getInt("rs"));
        assertFalse(order.getBoolean("paid"));
        assertEquals(currency, GameState.session.getCurrency());
    }

    @Test
    public void anSmsRechargeIsNeverConfirmed() throws Exception {
        MainActivity activity = rechargeWith(R.id.sm);
        int currency = GameState.session.getCurrency();
        ((ViewGroup) activity.getToolView().findView(R.id.amountLayout)).getChildAt(6).performClick(); // 10元
        activity.getToolView().findView(R.id.confirm).performClick();
        assertTrue(StandIn.runUntil(() -> dialog().contains("确认通过短信支付10元？|"), 10000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Robolectric's shadow SmsManager records each message sent instead of sending it.
        ShadowSmsManager sms = Shadows.shadowOf(SmsManager.getDefault());
        // The message is sent only after the positive button's handler has run, so the test polls
        // for it.
        assertTrue(StandIn.runUntil(() -> sms.getLastSentTextMessageParams() != null, 10000));
        assertEquals("10659811010", sms.getLastSentTextMessageParams().getDestinationAddress());
        // the radio reports the SMS sent; the billing server answers it not charged
        sms.getLastSentTextMessageParams().getSentIntent().send(activity, Activity.RESULT_OK, null);
        // After the server answers "not charged", the failure dialog appears and the currency
        // stays unchanged.
        assertTrue(StandIn.runUntil(() -> dialog().contains("充值失败:支付失败|"), 20000));
        assertEquals(currency, GameState.session.getCurrency());
    }

    @Test
    public void theFirstRechargeOfferOrdersItsCharge() throws Exception {
        MainActivity activity = StandIn.enterGame();
        int currency = GameState.session.getCurrency();
        // Read before chargeBt is clicked, because the offer's charge button is what creates the
        // order.
        long id = nextOrder();
        activity.findViewById(R.id.chargeBt).performClick();
        // For this player, chargeBt opens the first-recharge offer dialog, and its texts must
        // start with the offer's title and terms.
        assertTrue(dialog().startsWith("首次充值大礼|充值4元立刻开通|"));
        ShadowDialog.getLatestDialog().findViewById(R.id.charge).performClick();
        assertTrue(StandIn.runUntil(() -> "系统提示， 正在充值…".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The order exists but is unpaid, so nothing has been credited.
        JSONObject order = order(id);
        assertEquals(0, order.getInt("rs"));
        assertFalse(order.getBoolean("paid"));
        assertEquals(currency, GameState.session.getCurrency());
    }
}
