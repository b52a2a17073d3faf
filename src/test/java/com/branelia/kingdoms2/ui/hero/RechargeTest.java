package com.branelia.kingdoms2.ui.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.SecurePayer;
import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.ui.e.BattleView;

/**
 * 充值 → 为自己充值 → 支付宝 → 10元: the order goes to the server and the payer answers unpaid, so
 * the player is told it was cancelled and nothing is credited. A payer that has paid gets the
 * result dialog. The VIP offer's SMS charge is ordered and stays pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp")
public class RechargeTest {

    static String dialog() {
        return StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void anUnpaidRechargeCreditsNothing() throws Exception {
        MainActivity activity = StandIn.enterGame();
        int currency = GameState.session.getCurrency();
        activity.findViewById(R.id.chargeBt).performClick();
        activity.getToolView().findView(R.id.charge_me).performClick();
        assertTrue(activity.getToolView() instanceof RechargeWindow);
        assertTrue(StandIn.texts(activity.getToolView().findView(R.id.overage).getRootView()).contains("余额: " + currency + "|"));
        // its records: the server's log holds paid orders only, so the list comes back empty
        activity.getToolView().findView(R.id.belowBtn).performClick();
        RechargeRecordPage records = (RechargeRecordPage) activity.getToolView();
        assertTrue(StandIn.runUntil(() -> records.pager.getPosition() > 0, 10000));
        assertTrue(records.adapter.isEmpty());
        activity.onBack();
        activity.getToolView().findView(R.id.alipay).performClick();
        assertTrue(activity.getToolView() instanceof AlipayDialog);

        activity.getToolView().findView(R.id.rmb10).performClick();
        assertTrue(StandIn.runUntil(() -> dialog().contains("支付已取消|"), 10000));
        StandIn.runUntil(() -> false, 1000);
        assertEquals(currency, GameState.session.getCurrency());

        SecurePayer.setPaid(true);
        try {
            activity.getToolView().findView(R.id.rmb10).performClick();
            assertTrue(StandIn.runUntil(() -> dialog().contains("10元宝将被充值到"), 10000));
        } finally {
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
        assertTrue(StandIn.runUntil(() -> "系统提示， 正在充值…".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(currency, GameState.session.getCurrency());
    }
}
