/*
 * Adapts an AsyncWorker's package-private finish step to Runnable, so whatever runs Runnables can
 * run it.
 */
package com.branelia.pay;

/**
 * Runs a worker's finish step on the thread that created the worker.
 */
final class FinishRunnable implements Runnable {
	final AsyncWorker worker;

	FinishRunnable(AsyncWorker worker) {
		this.worker = worker;
	}

	@Override
	public final void run() {
		worker.onFinish();
	}
}
