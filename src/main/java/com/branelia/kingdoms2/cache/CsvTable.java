/*
 * Subclasses supply the two keys and the row parser; put files every row both in the flat entries
 * list and under its primary key, and find then picks within that key's rows by the secondary key.
 * Keys are stored as Long, so findList looks them up with the same boxing.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base for tables whose rows share keys. Rows are kept in file order in entries, and dataMap holds
 * for each primary key the list of its rows; the secondary key tells the rows of one list apart.
 */
public abstract class CsvTable extends CsvCache {
	/**
	 * Null until the first load or put.
	 */
	protected List entries;
	public abstract long getPrimaryKey(Object obj);
	public abstract long getSecondaryKey(Object obj);

	@Override
	public final Object toKey(Object obj) {
		return Long.valueOf(getPrimaryKey(obj));
	}

	/**
	 * Drops the old rows along with the map, then loads the file again.
	 */
	@Override
	public synchronized void load() throws GameException {
		this.entries = new ArrayList();
		super.load();
	}

	/**
	 * Rows of one primary key are listed in file order; the list is the table's own.
	 */
	@Override
	protected void put(final Object obj) {
		if(dataMap == null){
			dataMap = new HashMap();
		}
		if(entries == null){
			entries = new ArrayList();
		}
		// A row is added even when an equal one exists, so duplicate lines stay as separate rows.
		entries.add(obj);
		Object key = toKey(obj);
		List list = (List) dataMap.get(key);
		if(list == null){
			list = new ArrayList();
			dataMap.put(key, list);
		}
		list.add(obj);
	}

	/**
	 * The rows of the key, an empty list when there are none.
	 */
	public final List findList(long key) {
		List list = (List) dataMap.get(Long.valueOf(key));
		// A miss returns a fresh list, so adding to it does not change the table.
		return list == null ? new ArrayList() : list;
	}

	/**
	 * The first row of the key with the secondary key, or null.
	 */
	public Object find(long key, long subKey) {
		// A linear scan; of several rows with the same secondary key, only the earliest in file
		// order is found.
		for (Object obj : findList(key)) {
			if (getSecondaryKey(obj) == subKey) {
				return obj;
			}
		}
		return null;
	}

	public List getAll() {
		return entries;
	}
}
