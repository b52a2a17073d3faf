/*
 * Delivers a server-refused payment to the owner's callback as a failure, with the error text
 * AlipayTask stored before posting.
 */
package com.branelia.pay;

final class PayResultRunnable implements Runnable {
	final AlipayTask task;

	PayResultRunnable(AlipayTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.owner.callback.onResult(String.valueOf(task.owner.orderId),
				false, task.owner.payType, task.owner.errorMsg);
	}
}
