/*
 * Pairs an item with a time and a sort key. Comparison, equality and hash use only the key, so two
 * slots with the same key are equal whatever their item or time.
 */
package com.branelia.kingdoms2.model;

import java.util.Date;

public final class ItemSlot implements Comparable{
	private short sortKey;
	private Date time;
	
	private ItemInfo2 item;
	
	public final ItemInfo2 getItem() {
		return item;
	}
	
	public final void setTime(Date time) {
		this.time = time;
	}
	
	public final void setSortKey(short key) {
		this.sortKey = key;
	}
	
	/**
	 * Sorts ascending by key, and a null argument gives 1. Example: keys 3 and 7 give -4, so key 3
	 * comes first.
	 */
	public final int compareTo(Object another){
		ItemSlot other = (ItemSlot)another;
		if(other == null) return 1;
		
		return (sortKey - other.sortKey);
	}
	
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		if(getClass() != obj.getClass()) return false;
		ItemSlot other = (ItemSlot)obj;
		if(sortKey != other.sortKey) return false;
		return true;
	}

	public int hashCode() {
		return 32 + sortKey;
	}
	
}
