/*
 * Subclasses supply the background step and the finish step; onFinish is posted even when
 * runInBackground returns early or catches its own error.
 */
package com.branelia.pay;

import android.os.Handler;

/**
 * Runs runInBackground() on a new thread, then posts the finish step to the
 * handler of the thread that created the worker.
 */
public abstract class AsyncWorker implements Runnable {
	
	/**
	 * Created during construction, so it binds to the constructing thread's Looper; constructing a
	 * worker on a thread without one throws.
	 */
	private Handler handler = new Handler();
	
	public final void start2(){
		new Thread(this).start();
	}

	@Override
	public void run() {
		this.runInBackground();
		handler.post(new FinishRunnable(this));
	}
	
	abstract void runInBackground();
	abstract void onFinish();
}
