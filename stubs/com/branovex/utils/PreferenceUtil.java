// Stand-in for the SMS billing SDK's settings store (PreferenceUtil): reads the SDK's user and
// user agent from the SharedPreferences "branovex".
package com.branovex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.branovex.webfee.beans.UserInfo;

public class PreferenceUtil {

	/** The SDK user saved on this device, null when none is. */
	public static UserInfo getUserInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("branovex", Context.MODE_PRIVATE);
		if (!prefs.contains("userId")) {
			return null;
		}
		return new UserInfo(prefs.getInt("userId", 0), prefs.getString("phoneNumber", ""));
	}

	/** The saved user agent, else the device model. */
	public static String getUa(Context context) {
		return context.getSharedPreferences("branovex", Context.MODE_PRIVATE).getString("ua", Build.MODEL);
	}
}
