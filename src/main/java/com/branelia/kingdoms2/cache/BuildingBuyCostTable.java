package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Resource;

/**
 * Rows are grouped by value and, within that, by min; kind and max are read but not used as keys.
 */
public final class BuildingBuyCostTable extends CsvTable {

	@Override
	public final String getFileName() {
		return "building_buy_cost.csv";
	}

	@Override
	public final long primaryKey(Object obj) {
		return ((Resource) obj).getValue();
	}

	@Override
	public final long secondaryKey(Object obj) {
		return ((Resource) obj).getMin();
	}

	@Override
	public final Object parseLine(String line) {
		Resource res = new Resource();
		StringBuilder sb = new StringBuilder(line);
		res.setValue(CsvReader.readIntValue(sb));
		res.setKind(CsvReader.readByte(sb));
		res.setMin(CsvReader.readIntValue(sb));
		res.setMax(CsvReader.readIntValue(sb));
		return res;
	}

}
