/*
 * Loads prop_item.csv into StatusInfo rows keyed by type id, and after loading also groups every
 * row by its third column, the value field. getSortedItems returns only the rows whose hasScore()
 * holds, ordered by score.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.StatusInfo;
import com.branelia.kingdoms2.helper.CsvReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PropItemTable extends CsvCache {
	
	/**
	 * Maps each value from the third column to the list of items carrying it; it is filled only by
	 * load.
	 */
	private HashMap groupsByKey;
	
	public PropItemTable() {
		super();
		groupsByKey = new HashMap();
	}

	@Override
	public final Object toKey(Object obj) {
		return ((StatusInfo)obj).getTypeId();
	}

	@Override
	public final Object parseLine(String line) {
		StatusInfo item = new StatusInfo();
		StringBuilder sb = new StringBuilder(line);
		// Each CsvReader call takes the next of the 22 fields from this builder, so the setter
		// order is the column order.
		item.setTypeId(CsvReader.readInt(sb));
		item.setCount(CsvReader.readShort(sb));
		item.setValue(CsvReader.readShort(sb));
		item.setName(CsvReader.readString(sb));
		item.setQuantity(CsvReader.readInt(sb));
		item.setCost(CsvReader.readInt(sb));
		item.setDuration(CsvReader.readInt(sb));
		item.setIcon(CsvReader.readString(sb));
		item.setDescription(CsvReader.readString(sb));
		item.setLevel(CsvReader.readInt(sb));
		item.setTypeName(CsvReader.readString(sb));
		item.setQuality(CsvReader.readString(sb));
		item.setMode(CsvReader.readInt(sb));
		item.setSlot(CsvReader.readInt(sb));
		item.setOrder(CsvReader.readInt(sb));
		item.setFlag(CsvReader.readInt(sb));
		item.setTier(CsvReader.readInt(sb));
		item.setLimit(CsvReader.readInt(sb));
		item.setExtra(CsvReader.readInt(sb));
		item.setShortCode(CsvReader.readShort(sb));
		item.setPower(CsvReader.readInt(sb));
		item.setScore(CsvReader.readInt(sb));
		return item;
	}

	@Override
	public final String getFileName() {
		return "prop_item.csv";
	}
	
	public final List getSortedItems() {
		List result = new ArrayList();
		// Builds a fresh list on each call, so sorting it does not reorder the cache's map.
		for (Iterator it = dataMap.entrySet().iterator(); it.hasNext();) {
			StatusInfo item = (StatusInfo) ((Map.Entry)it.next()).getValue();
			if (item.hasScore()) {
				result.add(item);
			}
		}
		Collections.sort(result, new PropItemComparator(this));
		return result;
	}
	
	@Override
	public final void load() throws GameException {
		// The base load must run first, since the grouping loop reads the map it fills.
		super.load();
		Iterator iterator = dataMap.keySet().iterator();

		while (iterator.hasNext()) {
			Object key = iterator.next();
			StatusInfo item = (StatusInfo) dataMap.get(key);
			// Two items with value 3 end up in one list under key 3, in the map's iteration order.
			int levelKey = item.getValue();
			if (!groupsByKey.containsKey(levelKey)) {
				groupsByKey.put(levelKey, new ArrayList());
			}
			((List) groupsByKey.get(levelKey)).add(item);
		}
	}
}
