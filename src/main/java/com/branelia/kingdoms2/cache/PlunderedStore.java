/*
 * Remembers the second at which each long id was marked and persists that map with Java
 * serialization to a private file named "PlunderedInfos" plus the session cache key. An id counts
 * as recent while the current second is at most its stamp plus the value dictCache.getInt(1409,
 * 29) returns. markPlundered records a stamp and starts a save task that prunes old stamps and
 * writes the file.
 */
package com.branelia.kingdoms2.cache;

import android.content.Context;

import com.branelia.kingdoms2.core.GameContext;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PlunderedStore implements Serializable {
	/** The id the class had with unsynchronized methods, so stores saved then still load. */
	private static final long serialVersionUID = 638515956639515953L;
	private transient int ownerId;
	/**
	 * Long id to the Integer second at which markPlundered stored it.
	 */
	private HashMap expireTimes;

	public PlunderedStore() {
		super();
		expireTimes = new HashMap();
	}

	public static PlunderedStore load(int i) {
		PlunderedStore store;
		try {
			ObjectInputStream is = new ObjectInputStream(
					GameContext.getContext()
							.openFileInput(
									("PlunderedInfos" + GameState.session
											.getCacheKey())));
			store = (PlunderedStore) is.readObject();
			is.close();
		} catch (Exception e) {
			store = new PlunderedStore();
		}
		store.ownerId = i;
		return store;
	}

	public final synchronized void pruneAndSave() {
		Iterator iterator = expireTimes.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Integer value = (Integer) entry.getValue();
			// With a stamp of 1000 and a window of 600, the entry is kept through second 1600 and
			// removed from 1601 on; null stamps are removed too.
			if (value == null || GameContext.currentTimeSeconds() > value
					+ CacheManager.dictCache.getInt(1409, 29)) {
				iterator.remove();
			}
		}
		try {
			ObjectOutputStream os = new ObjectOutputStream(
					GameContext
							.getContext()
							.openFileOutput(
									"PlunderedInfos" + GameState.session
											.getCacheKey(), Context.MODE_PRIVATE));
			os.writeObject(this);
			os.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Also false while GameState.fiefs reports the id as pending; it uses the same window as
	 * pruneAndSave but removes nothing.
	 */
	public final synchronized boolean isRecentlyPlundered(long id) {
		return expireTimes.containsKey(id)
				&& !GameState.fiefs.containsPending(id)
				&& GameContext.currentTimeSeconds() <= ((Integer) expireTimes.get(id))
						+ CacheManager.dictCache.getInt(1409, 29);
	}

	public final synchronized void markPlundered(long id) {
		expireTimes.put(id, GameContext.currentTimeSeconds());
		new PlunderedSaveTask(this, (byte) 0).start();
	}
}
