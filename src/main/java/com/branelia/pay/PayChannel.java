/*
 * Each implementation starts one payment and reports its outcome through the PayCallback it is
 * given.
 */
package com.branelia.pay;

/**
 * A way of paying, kept by PayDispatcher under its pay type.
 */
interface PayChannel {
	void pay(int userId, int amount, String orderId, PayCallback callback);
}
