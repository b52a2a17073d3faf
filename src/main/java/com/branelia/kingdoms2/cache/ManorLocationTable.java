/*
 * Loads manor_location.csv through Placement.parse and keys each row by its grid type.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.Placement;

public final class ManorLocationTable extends CsvCache {
	
	@Override
	public final Object toKey(Object obj) {
		return ((Placement)obj).getGridType();
	}

	@Override
	public final Object parseLine(String line) {
		return Placement.parse(line);
	}

	@Override
	public final String getFileName() {
		return "manor_location.csv";
	}

}
