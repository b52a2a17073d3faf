package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.server.ServerApi;

import java.util.List;

/**
 * Loads the data of the given fiefs, one request each, on its own thread and applies it to the
 * store; a failed load is only printed, and it and the fiefs after it stay pending.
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
		try {
			for (Object id : ids) {
				ObjectStore.loadFiefData(store,
						ServerApi.getInstance().requestFiefData(((Long) id).longValue()));
			}
		} catch (GameException e) {
			e.printStackTrace();
		}
	}
}
