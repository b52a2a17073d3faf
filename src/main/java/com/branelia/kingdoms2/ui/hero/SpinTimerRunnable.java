/*
 * Runnable that polls the clock until the owner reports it stopped. On each pass where more than
 * 20 s have passed while running, it calls updateTimer and tick. Once the owner has stopped, it
 * waits one second and posts message 0 to the handler.
 */
package com.branelia.kingdoms2.ui.hero;

import android.os.Message;

final class SpinTimerRunnable implements Runnable {
	final LuckyWheelScreen owner;

	SpinTimerRunnable(LuckyWheelScreen luckyWheelScreen) {
		this.owner = luckyWheelScreen;
	}

	@Override
	public void run() {
		do {
			owner.checkTime = System.currentTimeMillis();
			if (owner.checkTime - owner.startTime > 20000L
					&& owner.running) {
				owner.updateTimer();
				owner.tick();
			}
		} while (!owner.isStopped());
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message message = new Message();
		message.what = 0;
		owner.handler.sendMessage(message);
	}
}
