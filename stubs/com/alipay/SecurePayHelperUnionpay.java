// Stand-in for the secure payment SDK's plugin helper (SecurePayHelperUnionpay): tells whether a
// payment plugin that takes the "UnionPayPlugin" intent is installed on the device.
package com.alipay;

import android.content.Context;
import android.content.Intent;

public class SecurePayHelperUnionpay {
	private final Context context;

	public SecurePayHelperUnionpay(Context context) {
		this.context = context;
	}

	public boolean detectMobile_sp() {
		return !context.getPackageManager()
				.queryIntentActivities(new Intent("UnionPayPlugin"), 0).isEmpty();
	}
}
