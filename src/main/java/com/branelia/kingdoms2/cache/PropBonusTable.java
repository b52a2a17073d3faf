/*
 * CSV table read from prop_bonus_client.csv, with TimedRecord rows keyed by their order value.
 * getAll returns a copy of every row. findBonusByType returns the first row, in dataMap's
 * iteration order, whose value is 11, or null when no row matches.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.TimedRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PropBonusTable extends CsvCache {
	
	public static String fileName = "prop_bonus_client.csv";

	public final List getAll() {
		List tmp = new ArrayList();
		tmp.addAll(dataMap.values());
		return tmp;
	}
	
	public final TimedRecord findBonusByType(){
		List tmp = new ArrayList();
		tmp.addAll(dataMap.values());
		Iterator it = tmp.iterator();
		TimedRecord tr = null;
		while(it.hasNext()){
			tr = (TimedRecord) it.next();
			if(tr.getValue() == 11){
				return tr;
			}
		}
		return null;
	}

	@Override
	public final Object toKey(Object obj) {
		TimedRecord tr = (TimedRecord) obj;
		return tr.getOrder();
	}

	@Override
	public final Object parseLine(String line) {
		return TimedRecord.parse(line);
	}

	@Override
	public final String getFileName() {
		return fileName;
	}

}
