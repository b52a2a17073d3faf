/*
 * pay stores the order and callback, initialises EgameFee with this object as the listener, and
 * starts an SMS charge. Each of the SDK's four callbacks reports to the stored callback under pay
 * type 9. The fields are overwritten on every pay call, so a result is reported against the order
 * of the latest call.
 */
package com.branelia.pay;

import android.app.Activity;

import com.branovex.webfee.EgameFee;
import com.branovex.webfee.EgameFeeChannel;
import com.branovex.webfee.EgameFeeResultListener;

/**
 * Pay type 9: a fee SMS of the bundled SMS billing SDK, in whole yuan. A timeout means the SMS
 * went out and its charge is not confirmed yet, so the order stays pending like a submitted one.
 */
final class SmsChannel implements PayChannel, EgameFeeResultListener {
	private final Activity activity;
	private PayCallback callback;
	private String orderId;

	SmsChannel(int game, Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void pay(int userId, int amount, String orderId, PayCallback callback) {
		this.orderId = orderId;
		this.callback = callback;
		EgameFee.init(activity, this);
		// The amount arrives in fen and goes out in whole yuan, so 500 becomes 5.
		EgameFee.payBySms(userId, amount / 100, true);
	}

	@Override
	public final void egameFeeSucceed(int gameUserId, int feeMonkey, EgameFeeChannel feeType) {
		callback.onResult(orderId, true, 9, "");
	}

	@Override
	public final void egameFeeCancel() {
		callback.onResult(orderId, false, 9, "支付已取消");
	}

	@Override
	public final void egameFeeFailed() {
		callback.onResult(orderId, false, 9, "支付失败");
	}

	@Override
	public final void egameFeeTimeout() {
		callback.onResult(orderId, true, 9, "");
	}
}
