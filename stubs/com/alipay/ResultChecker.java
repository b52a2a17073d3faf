// Stand-in for the secure payment SDK's result checker (ResultChecker). No signing key is held
// here: a result that claims payment (status 9000) passes the check only when a test has set the
// stand-in SecurePayer paid, and fails it otherwise; a result that claims no payment has nothing to
// check.
package com.alipay;

public class ResultChecker {
	private final String content;

	public ResultChecker(String content) {
		this.content = content;
	}

	/** 0: nothing to check, 1: the sign check failed, 2: the sign check passed. */
	public int checkSign() {
		// Only the status text is read here; no signature in the result is verified, as the SDK's
		// checker does.
		if (!content.contains("resultStatus={9000}")) {
			return 0;
		}
		return SecurePayer.paid ? 2 : 1;
	}
}
