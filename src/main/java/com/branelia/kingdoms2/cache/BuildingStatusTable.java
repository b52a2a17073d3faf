/*
 * Parses rows of three integers and keys each parsed row by its first column, boxed as an Integer.
 * A later row with the same first value would map to the same key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.TripleValues;
import com.branelia.kingdoms2.helper.CsvReader;

public final class BuildingStatusTable extends CsvCache {

	@Override
	public final Object toKey(Object val) {
		return Integer.valueOf(((TripleValues) val).getFirst());
	}

	@Override
	public final Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		TripleValues bs = new TripleValues();
		bs.setFirst(CsvReader.readInt(sb));
		bs.setSecond(CsvReader.readInt(sb));
		bs.setThird(CsvReader.readInt(sb));
		return bs;
	}

	@Override
	public final String getFileName() {
		return "building_status.csv";
	}

}
