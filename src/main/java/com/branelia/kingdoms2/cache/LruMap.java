package com.branelia.kingdoms2.cache;

import java.util.LinkedHashMap;
import java.util.Map;

// Access-ordered map that drops its eldest entry once the owner's capacity is exceeded.
final class LruMap extends LinkedHashMap {

	LruMap(LruCache cache, int capacityExt) {
		// The true flag makes iteration follow access order, so get moves an entry to the newest
		// end.
		super(capacityExt, 0.75F, true);
		this.owner = cache;
	}

	final LruCache owner;

	@Override
	protected final boolean removeEldestEntry(Map.Entry eldest) {
		return size() > owner.capacity;
	}
}
