/*
 * Registers one payment channel per pay-type key at construction and forwards pay and dispatch
 * requests as runnables posted to its own Handler. They therefore run later on the thread that
 * built the dispatcher, which must have a Looper.
 */
package com.branelia.pay;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

public class PayDispatcher {
	private Activity activity;
	private int appId;
	private Handler handler;
	/**
	 * Raw map keyed by boxed Integer pay type (1, 1002, 9, 1004); a second put with the same key
	 * would replace the earlier channel.
	 */
	HashMap handlers = new HashMap();

	public PayDispatcher(Activity activity, int appId) {
		this.activity = activity;
		this.appId = appId;
		this.handler = new Handler();
		this.handlers.put(Integer.valueOf(1), new AlipayChannel(this.appId,
				this.activity));
		this.handlers.put(Integer.valueOf(1002), new UnipayChannel(this.appId));
		this.handlers.put(Integer.valueOf(9), new SmsChannel(this.appId, this.activity));
		this.handlers.put(Integer.valueOf(1004), new WapChannel(this.appId));
	}

	public final void pay(int userId, int orderType, int amount, String orderId,
			PayCallback callback) {
		// Posting defers the work to the handler's thread even when pay is called on that same
		// thread.
		this.handler.post(new PayRunnable(this, userId, callback, orderType,
				amount, orderId));
	}

	public final void dispatch(String erroCode, Callback uc) {
		this.handler.post(new DispatchRunnable(this, erroCode, uc));
	}
}
