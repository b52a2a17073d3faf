package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Registers the timer with the session, then fetches the server list.
 */
final class StartupTask implements Runnable {
	@Override
	public final void run() {
		GameState.session.upsertTimer(GameContext.getTimer());

		try {
			ServerApi.getInstance().requestServerList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
