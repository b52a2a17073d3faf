/*
 * Holds one payment request; run looks up its PayChannel in the dispatcher's handlers map under
 * the boxed pay type.
 */
package com.branelia.pay;

/**
 * Starts a payment through the channel of its pay type, on the dispatcher's thread.
 */
final class PayRunnable implements Runnable {
	final PayDispatcher dispatcher;
	final int payType;
	final PayCallback callback;
	final int userId;
	final int amount;
	final String orderId;

	PayRunnable(PayDispatcher dispatcher, int payType, PayCallback callback, int userId,
			int amount, String orderId) {
		this.dispatcher = dispatcher;
		this.payType = payType;
		this.callback = callback;
		this.userId = userId;
		this.amount = amount;
		this.orderId = orderId;
	}

	/**
	 * If no channel is registered for the pay type, get returns null and the pay call throws
	 * NullPointerException.
	 */
	@Override
	public final void run() {
		((PayChannel) dispatcher.handlers.get(Integer.valueOf(payType))).pay(userId, amount,
				orderId, callback);
	}
}
