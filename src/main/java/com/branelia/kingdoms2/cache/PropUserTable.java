/*
 * Parses prop_user.csv lines of four ints into CounterInfo objects and keys each by its first
 * column.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.CounterInfo;
import com.branelia.kingdoms2.helper.CsvReader;

public final class PropUserTable extends CsvCache {
	
	@Override
	public final Object toKey(Object obj) {
		return ((CounterInfo)obj).getFirst();
	}

	@Override
	public final Object parseLine(String line) {
		CounterInfo prop = new CounterInfo();
		StringBuilder sb = new StringBuilder(line);
		// Fields are read from the builder in order, so the key must stay in the first column for
		// toKey to match it.
		prop.setFirst(CsvReader.readInt(sb));
		prop.setSecond(CsvReader.readInt(sb));
		prop.setThird(CsvReader.readInt(sb));
		prop.setFourth(CsvReader.readInt(sb));
		return prop;
	}

	@Override
	public final String getFileName() {
		return "prop_user.csv";
	}

}
