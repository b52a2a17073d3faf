// Stand-in for the SMS billing SDK's receiver of the fee SMS's "sent" broadcast
// (SmsBroadcastReceiver): marks the SMS sent when the radio reports that it went out.
package com.branovex.webfee;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		EgameFee.SEND_SMS = getResultCode() == Activity.RESULT_OK;
	}
}
