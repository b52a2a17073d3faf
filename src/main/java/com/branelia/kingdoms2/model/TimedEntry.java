/*
 * Wraps an ItemRecord and exposes its level as a count, its name, and an expiry check built from
 * its count and id fields. A null record reads as zeros and an empty name. of returns null for a
 * null item, so callers must handle a missing entry.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.ItemRecord;

import java.io.Serializable;

public final class TimedEntry implements Serializable{

	private ItemRecord data;
	
	private TimedEntry() {}
	
	public static TimedEntry of(final ItemRecord item) {
		TimedEntry i = null;
		if (item != null) {
			i = new TimedEntry();
			i.data = item;
		}
		return i;
	}
	
	public int getCount() {
		return data == null ? 0 : data.getLevel();
	}
	
	public String getName() {
		return data == null ? "" : data.getName();
	}

	public boolean isExpired(){
		int now = (int)(GameContext.currentTimeMillis()/1000L);
		// now is in whole seconds. With count 500, id 100 and now 700, 500 is below 600, so the
		// entry is expired.
		return (data == null ? 0 : data.getCount()) < now - (data == null ? 0 : data.getId());
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null || getClass() != other.getClass()) {
			return false;
		}
		TimedEntry o = (TimedEntry)other;
		// equals and hashCode use the same four values (count, name, id and level), so equal
		// entries always hash alike.
		return 
			(data == null ? 0 : data.getCount()) == (o.data == null ? 0 : o.data.getCount()) &&
			(data == null ? "" : data.getName()).equals(o.data == null ? "" : o.data.getName()) &&
			(data == null ? 0 : data.getId()) == (o.data == null ? 0 : o.data.getId()) &&
			(data == null ? 0 : data.getLevel()) == (o.data == null ? 0 : o.data.getLevel());
	}

	@Override
	public int hashCode() {
		int code = 1;
		code = 31 * code + (data == null ? 0 : data.getCount());
		code = 31 * code + (data == null ? 0 : data.getId());
		code = 31 * code + (data == null ? "" : data.getName()).hashCode();
		code = 31 * code + (data == null ? 0 : data.getLevel());
		return code;
	}
}
