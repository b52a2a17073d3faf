/*
 * Parses plunder.csv lines of two ints, x then y, into Coordinate objects and keys each by x.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.Coordinate;
import com.branelia.kingdoms2.helper.CsvReader;

public final class PlunderTable extends CsvCache {

	@Override
	public final Object toKey(Object obj) {
		return ((Coordinate)obj).getX();
	}

	@Override
	public final Object parseLine(String line) {
		Coordinate plunder = new Coordinate();
		StringBuilder sb = new StringBuilder(line);
		plunder.setX(CsvReader.readInt(sb));
		plunder.setY(CsvReader.readInt(sb));
		return plunder;
	}

	@Override
	public final String getFileName() {
		return "plunder.csv";
	}
}
