// Stand-in for the secure payment SDK's payer (SecurePayer): no payment app runs here and the
// order is sent nowhere; every payment is answered as cancelled (status 6001), unless a test has
// called setPaid(true).
package com.alipay;

import android.app.Activity;
import android.os.Handler;

public class SecurePayer {
	static boolean paid;

	/** For tests only: whether the payments that follow are answered as paid (status 9000). */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/**
	 * Sends the result to the handler as message what, with the text
	 * "resultStatus={status};memo={memo};result={orderInfo}", and returns whether the order is paid.
	 */
	public boolean pay(String orderInfo, Activity activity, int what, Handler handler) {
		String result = paid ? "resultStatus={9000};memo={}" : "resultStatus={6001};memo={操作已经取消}";
		handler.sendMessage(handler.obtainMessage(what, result + ";result={" + orderInfo + "}"));
		return paid;
	}
}
