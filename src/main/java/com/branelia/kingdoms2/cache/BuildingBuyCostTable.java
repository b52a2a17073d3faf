/*
 * Two-key CSV table read from building_buy_cost.csv. Each line gives value, kind, min and max for
 * a Resource, which CsvTable indexes by value as the primary key and min as the secondary key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Resource;

public final class BuildingBuyCostTable extends CsvTable {

	@Override
	public final String getFileName() {
		return "building_buy_cost.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		return ((Resource) obj).getValue();
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		return ((Resource) obj).getMin();
	}

	@Override
	public final Object parseLine(String line) {
		Resource res = new Resource();
		StringBuilder sb = new StringBuilder(line);
		// The reads must follow the file's column order: int, byte, int, int.
		res.setValue(CsvReader.readInt(sb));
		res.setKind(CsvReader.readByte(sb));
		res.setMin(CsvReader.readInt(sb));
		res.setMax(CsvReader.readInt(sb));
		return res;
	}

}
