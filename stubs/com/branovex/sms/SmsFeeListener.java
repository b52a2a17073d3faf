// Stand-in for the SMS billing SDK's listener of a fee SMS's result (SmsFeeListener).
package com.branovex.sms;

public interface SmsFeeListener {
	/** code is one of SmsUtils.SMS_FEE_*. */
	void smsResult(String code, String msg);
}
