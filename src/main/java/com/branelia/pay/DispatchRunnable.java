/*
 * run starts an OrderQueryTask with the order id and callback kept from construction, and that
 * task answers the callback with the paid flag.
 */
package com.branelia.pay;

/**
 * Starts the query of an order at the game server, on the dispatcher's thread.
 */
final class DispatchRunnable implements Runnable {
	final String orderId;
	final Callback callback;

	DispatchRunnable(PayDispatcher dispatcher, String orderId, Callback callback) {
		this.orderId = orderId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		new OrderQueryTask(orderId, callback).start2();
	}
}
