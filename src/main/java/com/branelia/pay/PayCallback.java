/*
 * Receives one payment outcome: order id, success flag, channel pay type and error text.
 */
package com.branelia.pay;

public interface PayCallback {
	void onResult(String orderId, boolean result, int payType, String errorMsg);
}
