/*
 * Loads tips.csv rows as NamedCount2 keyed by id. It returns a tip's name by id and picks a random
 * id from 1 up to the table size.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.NamedCount2;

import java.util.Random;

public final class TipTable extends CsvCache {

	@Override
	public Object toKey(Object obj) {
		return ((NamedCount2)obj).getId();
	}

	@Override
	public Object parseLine(String line) {
		NamedCount2 count = new NamedCount2();
		StringBuilder sb = new StringBuilder(line);
		count.setId(Integer.parseInt(CsvReader.readString(sb)));
		count.setCount(Integer.parseInt(CsvReader.readString(sb)));
		count.setName(CsvReader.readString(sb));
		return count;
	}

	@Override
	public String getFileName() {
		return "tips.csv";
	}
	
	public String loadSegment(int id) {
		String tip = "";
		if (null != dataMap && dataMap.containsKey(Integer.valueOf(id)))
			tip = ((NamedCount2)dataMap.get(Integer.valueOf(id))).getName();
		return tip;
	}

	public int getRandomTipId() {
		if (null == dataMap || dataMap.size() == 0)
			return 1;
		int min = 1, max = 1;
		if (null != dataMap) 
			max = dataMap.size();
		Random rand = new Random();
		// nextInt(max) gives 0 to max-1, so 5 tips give 1 to 5; the id is a real key only if ids
		// run from 1 without gaps.
		return rand.nextInt(max) + min;
	}

}
