/*
 * Turns each row of the chapter drop file into a DropInfo; the base table calls parseLine for each
 * row and files the result under both keys.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.DropInfo;

/**
 * Drops of each campaign chapter, keyed by chapter id and then by item id.
 */
public final class AcademyCache extends CsvTable {

	/**
	 * Columns are chapter id, reward type, item id, count, and 1 when the drop is shown before the
	 * chapter is cleared.
	 */
	@Override
	public final Object parseLine(String line) {
		DropInfo drop = new DropInfo();
		// Each readInt takes the next column from the shared builder, so the calls must stay in
		// column order.
		StringBuilder sb = new StringBuilder(line);
		drop.setChapterId(CsvReader.readInt(sb));
		drop.setType(CsvReader.readInt(sb));
		drop.setId(CsvReader.readInt(sb));
		drop.setCount(CsvReader.readInt(sb));
		// Only a value of exactly 1 makes the drop visible; 0 or 2 leave it hidden.
		drop.setVisible(1 == CsvReader.readInt(sb));
		return drop;
	}

	@Override
	public final String getFileName() {
		return "prop_act_drop.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		return ((DropInfo) obj).getChapterId();
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		return ((DropInfo) obj).getId();
	}
}
