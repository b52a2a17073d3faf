/*
 * Parses each line of levelup_desc.csv into a NamedRecord and indexes rows by id as primary key
 * and count as secondary key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.NamedRecord;
import com.branelia.kingdoms2.helper.CsvReader;

public final class LevelupDescTable extends CsvTable {

	/**
	 * Column order is id, count, rank, title, icon, description.
	 */
	@Override
	public final Object parseLine(String line) {
		NamedRecord rec = new NamedRecord();
		// Each CsvReader call takes the next field from this builder, so the setter order must
		// match the column order.
		StringBuilder sb = new StringBuilder(line);
		rec.setId(CsvReader.readInt(sb));
		rec.setCount(CsvReader.readInt(sb));
		rec.setRank(CsvReader.readInt(sb));
		rec.setTitle(CsvReader.readString(sb));
		rec.setIcon(CsvReader.readString(sb));
		rec.setDesc(CsvReader.readString(sb));
		return rec;
	}

	@Override
	public final String getFileName() {
		return "levelup_desc.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		return ((NamedRecord)obj).getId();
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		return ((NamedRecord)obj).getCount();
	}

}
