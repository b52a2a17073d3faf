/*
 * Stores a timer entry from the session snapshot, then requests the user's base data, printing and
 * swallowing any exception from that request.
 */
package com.branelia.kingdoms2.background;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.server.ServerApi;

final class StartupTask implements Runnable {
	@Override
	public final void run() {
		GameState.upsertTimer(GameState.session.toSnapshot());

		try {
			ServerApi.getInstance().requestUserBaseData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
