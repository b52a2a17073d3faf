/*
 * Synchronized wrapper over an access-ordered LruMap that evicts the least recently used entry
 * once size passes capacity.
 */
package com.branelia.kingdoms2.cache;

import java.util.LinkedHashMap;

public final class LruCache {
	int capacity;
	private LinkedHashMap map;

	public LruCache(int capacity) {
		super();
		this.capacity = capacity;
		// With capacity 100 the initial size is ceil(133.33) + 1 = 135.
		int capacityExt = (int) Math.ceil((float) capacity / 0.75F) + 1;
		map = new LruMap(this, capacityExt);
	}

	public final synchronized Object get(Object key) {
		Object value = map.get(key);
		return value;
	}

	public final synchronized void put(Object key, Object value) {
		map.put(key, value);
	}

	public final synchronized void remove(Object key) {
		map.remove(key);
	}
}
