// Stand-in for the SMS billing SDK's HTTP helper (HttpConnect): the SDK's billing server can't be
// had here, so no request leaves the device. Every request gets the server's answer to a fee SMS
// query: not charged (result key 01), unless a test has called setPaid(true) (result key 00).
package com.branovex.webfee.common;

public class HttpConnect {
	private static boolean paid;

	/** For tests only: whether the answers that follow report the fee SMS charged. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static String getHttpString(String url) {
		return "{\"result\":{\"resultcode\":0,\"resultmsg\":\"" + (paid ? "扣费成功" : "扣费失败")
				+ "\"},\"resultKey\":\"" + (paid ? "00" : "01") + "\"}";
	}
}
