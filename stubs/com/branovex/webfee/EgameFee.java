// Stand-in for the SMS billing SDK's entry class (EgameFee): keeps the context and the result
// listener that the SDK's own classes use, and has the player confirm a fee SMS, which the SDK's
// SmsFeeTask then sends and checks. The SDK's other pay ways are pages of its billing server,
// which can't be had here: they answer failed. The cp and service codes are the system properties
// billing.cpCode and billing.serviceCode (default 0000 and 000).
package com.branovex.webfee;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class EgameFee {
	public static Context mContext;
	public static EgameFeeResultListener mEgameFeeResultListener;
	/** Set by SmsBroadcastReceiver once the fee SMS has gone out. */
	public static boolean SEND_SMS = false;

	public static void init(Context context, EgameFeeResultListener listener) {
		mContext = context;
		mEgameFeeResultListener = listener;
	}

	public static String getCpCode() {
		return System.getProperty("billing.cpCode", "0000");
	}

	public static String getServiceCode() {
		return System.getProperty("billing.serviceCode", "000");
	}

	/** Asks the player to confirm a fee SMS of feeMoney yuan; mContext must be an activity. */
	public static void payBySms(int gameUserId, int feeMoney, boolean canOtherPay) {
		new AlertDialog.Builder(mContext).setMessage("确认通过短信支付" + feeMoney + "元？")
				.setPositiveButton("确定", new EgameFeeSmsClickListener(gameUserId, feeMoney, canOtherPay))
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mEgameFeeResultListener.egameFeeCancel();
					}
				}).show();
	}

	/** The other pay ways: their billing server can't be had here, so the payment fails. */
	public static void pay(int gameUserId, int feeMoney) {
		if (mEgameFeeResultListener != null) {
			mEgameFeeResultListener.egameFeeFailed();
		}
	}
}
