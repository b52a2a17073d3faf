/*
 * A Handler tied to AlipayChannel's fields: it cuts the memo out of the result string and passes
 * the order id, the paid flag and the memo to the channel's callback.
 */
package com.branelia.pay;

import android.os.Handler;
import android.os.Message;

/**
 * Takes the secure payer's result, "resultStatus={status};memo={memo};result={...}", to the
 * channel's callback; status 9000 is a paid order.
 */
final class AlipayResultHandler extends Handler {
	final AlipayChannel owner;

	AlipayResultHandler(AlipayChannel owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		String result = (String) msg.obj;
		// The memo runs from just after "memo={" (6 characters) up to "};result="; for example,
		// "resultStatus={9000};memo={ok};result={x}" yields "ok".
		String memo = result.substring(result.indexOf("memo={") + 6, result.indexOf("};result="));
		owner.callback.onResult(String.valueOf(owner.orderId),
				result.startsWith("resultStatus={9000}"), owner.payType, memo);
	}
}
