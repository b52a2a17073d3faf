// Stand-in for the SMS billing SDK's device helper (EgameDeviceUtils): reads the SIM's subscriber
// id from the TelephonyManager of the SDK's context (EgameFee.mContext).
package com.branovex.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.branovex.webfee.EgameFee;

public class EgameDeviceUtils {

	/** The IMSI, "" when the SIM gives none. */
	public static String getImis() {
		String imsi = ((TelephonyManager) EgameFee.mContext.getSystemService(Context.TELEPHONY_SERVICE))
				.getSubscriberId();
		return imsi == null ? "" : imsi;
	}
}
