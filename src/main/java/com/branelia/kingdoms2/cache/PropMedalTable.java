/*
 * Loads prop_medal.csv through MedalInfo.parse, keys rows by sort key, and after loading adds
 * every row's count to total.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.MedalInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class PropMedalTable extends CsvCache {
	
	private int total;

	public PropMedalTable() {
		super();
		total = 0;
	}

	@Override
	public final Object toKey(Object obj) {
		return ((MedalInfo)obj).getSortKey();
	}

	@Override
	public final Object parseLine(String line) {
		return MedalInfo.parse(line);
	}

	@Override
	public final String getFileName() {
		return "prop_medal.csv";
	}
	
	@Override
	public final void load() throws GameException {
		super.load();
    	// Iterates a copy of the map's values; with three rows whose counts are 2, 5 and 1, total
    	// grows by 8.
    	ArrayList entries = new ArrayList(dataMap.values());
        Iterator itr = entries.iterator();
        while(itr.hasNext()) {
        	MedalInfo entry = (MedalInfo)itr.next();
        	total += entry.getCount();
        }
        
	}
}
