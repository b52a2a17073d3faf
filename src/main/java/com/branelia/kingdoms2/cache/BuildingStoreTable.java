/*
 * Builds each row with DurationCost.parse and keys it by that object's base value as an Integer.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.DurationCost;

public final class BuildingStoreTable extends CsvCache {

	@Override
	public final Object toKey(Object val) {
		return Integer.valueOf(((DurationCost) val).getBase());
	}

	@Override
	public final Object parseLine(String line) {
		return DurationCost.parse(line);
	}

	@Override
	public final String getFileName() {
		return "building_store.csv";
	}

}
