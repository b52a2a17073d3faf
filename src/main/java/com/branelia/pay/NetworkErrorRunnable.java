/*
 * Reports a failed payment with a fixed "network connection failed" text after AlipayTask catches
 * an exception.
 */
package com.branelia.pay;

final class NetworkErrorRunnable implements Runnable {
	final AlipayTask task;

	NetworkErrorRunnable(AlipayTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.owner.callback.onResult(String.valueOf(task.owner.orderId),false, task.owner.payType, "网络连接失败");
	}
}
