package com.branelia.kingdoms2.activity;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;

final class MainActivityStartTask implements Runnable {

	final MainActivity activity;

	MainActivityStartTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// A GameException from loading is swallowed, so the heartbeat never starts in that case.
		try {
			GameState.loadIgnored();
			activity.heartBeat.start();
		} catch (GameException e) {
		}
	}

}
