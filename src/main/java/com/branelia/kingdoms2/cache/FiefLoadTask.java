/*
 * Runs on a worker thread: it requests each listed fief id from the server in order, passes each
 * answer to ObjectStore.loadFiefData, then posts a RefreshTask to the game context unless the
 * store was already synced.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.List;

/**
 * Loads the data of the given fiefs, one request each, on its own thread and applies it to the
 * store; a failed load is only printed, and it and the fiefs after it stay pending. The screens
 * that show the fiefs are refreshed after a new fief is loaded.
 */
final class FiefLoadTask implements Runnable {
	final ObjectStore store;
	private List ids;

	FiefLoadTask(ObjectStore store, List ids) {
		this.store = store;
		this.ids = ids;
	}

	@Override
	public final void run() {
		// Read before any load, so the refresh decision reflects the store as it was when the task
		// began.
		boolean synced = store.isSynced();
		try {
			for (Object id : ids) {
				ObjectStore.loadFiefData(store,
						ServerApi.getInstance().requestFiefData(((Long) id).longValue()));
			}
		} catch (GameException e) {
			e.printStackTrace();
		}
		// a new fief: the castle, which counts the fiefs once all are loaded, and the fief screen
		// show it
		if (!synced)
			GameContext.getInstance().post(new RefreshTask(store, (byte) 0));
	}
}
