/*
 * Click handler for the SMS payment dialog: any button closes the dialog, then starts an
 * SmsFeeTask whose result goes to an EgameFeeSmsResultListener built from the same user, amount
 * and canOtherPay.
 */
package com.branovex.webfee;

import android.content.DialogInterface;

import com.branovex.webfee.task.SmsFeeTask;

/**
 * 短信支付弹出框事件监听
 */
class EgameFeeSmsClickListener implements DialogInterface.OnClickListener {

	private final int gameUserId;
	private final int feeMoney;
	private final boolean canOtherPay;
	
	EgameFeeSmsClickListener(int gameUserId, int feeMoney, boolean canOtherPay) {
		this.gameUserId = gameUserId;
		this.feeMoney = feeMoney;
		this.canOtherPay = canOtherPay;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//默认点击任何按钮都关闭对话框
		dialog.dismiss();
		// The context is read from EgameFee.mContext at click time, not when this listener was
		// built.
		new SmsFeeTask(EgameFee.mContext, gameUserId, feeMoney, new EgameFeeSmsResultListener(this, gameUserId, feeMoney, canOtherPay), canOtherPay).execute();
	}
}
