package com.branelia.kingdoms2.activity;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;

import android.util.Log;

final class MainActivityStartTask implements Runnable {

	final MainActivity activity;

	MainActivityStartTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// A GameException from loading is logged, and the heartbeat starts all the same.
		try {
			GameState.loadIgnored();
		} catch (GameException e) {
			Log.e("MainActivityStartTask", "Failed to load game state", e);
		}
		activity.heartBeat.start();
	}

}
