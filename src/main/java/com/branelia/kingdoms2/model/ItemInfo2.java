/*
 * Parses one text row into an item. Ordering, equality and hashing use the sort key alone.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

public final class ItemInfo2 implements Comparable{
	private short sortKey;
	private int count;
	private String remark;
	private String title;
	private String icon;
	private String extra;
	
	public ItemInfo2() {
		this.sortKey = 0;
	}
	
	/**
	 * Reads columns in a fixed order: sort key, title, icon, count, one column that is dropped,
	 * remark, extra. A key or count that is not a number, or a key outside the short range, throws
	 * NumberFormatException.
	 */
	public static ItemInfo2 parse(String input){
		ItemInfo2 info = new ItemInfo2();
		StringBuilder builder = new StringBuilder(input);
		info.sortKey = Short.valueOf(CsvReader.readString(builder));
		
		info.title = CsvReader.readString(builder);
		info.icon = CsvReader.readString(builder);
		info.count = Integer.valueOf(CsvReader.readString(builder));
		// skipped column
		CsvReader.readString(builder);
		info.remark = CsvReader.readString(builder);
		info.extra = CsvReader.readString(builder);
		
		return info; 
	}
	
	public final short getSortKey() {
		return sortKey;
	}

	public final int getCount() {
		return count;
	}

	/**
	 * Sorts ascending by key. A difference of two shorts always fits in an int. A null argument
	 * sorts this item after it.
	 */
	public final int compareTo(Object another){
		ItemInfo2 other = (ItemInfo2)another;
		if(other == null) return 1;
		
		return (sortKey - other.sortKey);
	}
	
	
	
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		if(getClass() != obj.getClass()) return false;
		ItemInfo2 other = (ItemInfo2)obj;
		if(sortKey != other.sortKey) return false;
		return true;
	}

	/**
	 * Uses only sortKey, so it matches equals.
	 */
	public int hashCode() {
		return 31 + sortKey;
	}
	
}
