/*
 * Callback contract through which the payment flow reports its outcome: success carrying user id,
 * amount and channel, or cancel, failure, or SMS timeout.
 */
package com.branovex.webfee;

public interface EgameFeeResultListener {
	/**
	 * 计费成功
	 * @param gameUserId
	 * @param feeMonkey
	 * @param feeType
	 */
	abstract void egameFeeSucceed(int gameUserId, int feeMonkey, EgameFeeChannel feeType);
	/**
	 * 计费取消
	 */
	abstract void egameFeeCancel();
	/**
	 * 计费失败
	 */
	abstract void egameFeeFailed();
	
	/*
	 * 短信超时
	 */
	abstract void egameFeeTimeout();
}
