/*
 * pay keeps the callback and starts an AlipayTask with this channel. The payer's result comes back
 * through payHandler, an AlipayResultHandler that reads orderId and callback from these fields.
 * The fields are package-visible because those helper classes share them.
 */
package com.branelia.pay;

import android.app.Activity;
import android.os.Handler;

/**
 * Pay type 1: orders the charge at the game server, then pays it with the secure payer.
 */
final class AlipayChannel implements PayChannel {
	final int payType = 1;
	final int game;
	final Activity activity;
	final Handler handler = new Handler();
	final Handler payHandler = new AlipayResultHandler(this);
	PayCallback callback;
	long orderId;
	String errorMsg;

	AlipayChannel(int game, Activity activity) {
		this.game = game;
		this.activity = activity;
	}

	@Override
	public final void pay(int userId, int amount, String orderId, PayCallback callback) {
		this.callback = callback;
		new AlipayTask(this, userId, amount).start2();
	}

	/**
	 * On the worker thread, once the payer has paid the order: tells the game server, which checks
	 * the payment before it credits the account.
	 */
	final void onPaySuccess() {
		// run is called directly rather than posted, so this worker thread waits until
		// PrepayRunnable returns.
		new PrepayRunnable(String.valueOf(orderId)).run();
	}
}
