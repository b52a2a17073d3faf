/*
 * Delivers an activity result to the activity's photoTaker once MainActivityIsOnCreate is true;
 * run() blocks while waiting, so it belongs off the UI thread.
 */
package com.branelia.kingdoms2.activity;

import android.content.Intent;

final class PhotoResultTask implements Runnable {

	final MainActivity activity;
	int requestCode;
	int resultCode;
	Intent data;

	public PhotoResultTask(MainActivity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public final void run() {
		// Polls every 500 ms with no timeout; an interrupt is swallowed and polling goes on.
		while (!activity.MainActivityIsOnCreate) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		if (activity.photoTaker != null)
			activity.photoTaker.onReturn(requestCode, resultCode, data);
	}

}
