/*
 * Turns an SMS fee result code into a call on the game's registered EgameFeeResultListener,
 * skipping the call when none is registered: OK reports success on the SMS channel, timeout shows
 * a toast and then reports timeout, and any unknown code reports failure.
 */
package com.branovex.webfee;

import android.widget.Toast;

import com.branovex.sms.SmsFeeListener;
import com.branovex.sms.SmsUtils;

class EgameFeeSmsResultListener implements SmsFeeListener {
	
	private final int gameUserId;
	private final int feeMoney;
	private final boolean canOtherPay;
	
	EgameFeeSmsResultListener(EgameFeeSmsClickListener outer, int gameUserId, int feeMoney, boolean canOtherPay){
		this.gameUserId = gameUserId;
		this.feeMoney = feeMoney;
		this.canOtherPay = canOtherPay;
	}

	@Override
	public void smsResult(String code, String msg) {
		
		// A null code matches none of the constants and ends in the failure branch.
		if (SmsUtils.SMS_FEE_OK.equals(code)) {
			// 计费成功
			if (EgameFee.mEgameFeeResultListener != null) {
				EgameFee.mEgameFeeResultListener.egameFeeSucceed(gameUserId, feeMoney, EgameFeeChannel.SMS);
			}
		} else if (SmsUtils.SMS_FEE_TIMEOUT.equals(code)) {
			// 计费超时
			Toast.makeText(EgameFee.mContext, "计费短信已发送，请稍候在游戏中查收支付结果", Toast.LENGTH_SHORT).show();			
			if (EgameFee.mEgameFeeResultListener != null) {
				EgameFee.mEgameFeeResultListener.egameFeeTimeout();
			}
		} else if (SmsUtils.SMS_FEE_OUT.equals(code)) {
			// With other channels allowed, SMS_FEE_OUT restarts payment through EgameFee.pay for
			// the same user and amount; otherwise the game gets a cancel.
			if( canOtherPay ){
				EgameFee.pay(gameUserId, feeMoney);
			}else{
				if ( EgameFee.mEgameFeeResultListener != null) {
					EgameFee.mEgameFeeResultListener.egameFeeCancel();
				}
			}
		} else {
			// 计费失败
			if (EgameFee.mEgameFeeResultListener != null) {
				EgameFee.mEgameFeeResultListener.egameFeeFailed();
			}
		}
	}

}
