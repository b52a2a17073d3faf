/*
 * Parses manor_draft_resource.csv rows of five ints and keys them by packing pairs of columns into
 * longs: second over first for the primary key, third over fourth for the secondary key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.ManorDraftResource;
import com.branelia.kingdoms2.helper.CsvReader;

public final class ManorDraftResourceTable extends CsvTable {

	@Override
	public final Object parseLine(String line) {
		ManorDraftResource stats = new ManorDraftResource();
		StringBuilder sb = new StringBuilder(line);
		stats.setFirst(CsvReader.readInt(sb));
		stats.setSecond(CsvReader.readInt(sb));
		stats.setThird(CsvReader.readInt(sb));
		stats.setFourth(CsvReader.readInt(sb));
		stats.setFifth(CsvReader.readInt(sb));
		return stats;
	}

	@Override
	public final String getFileName() {
		return "manor_draft_resource.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		ManorDraftResource stats = (ManorDraftResource)obj;
		// The shift binds before the OR, so second sits in the high 32 bits and first in the low
		// ones.
		return stats.getFirst() | (long)stats.getSecond() << 32;
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		ManorDraftResource stats = (ManorDraftResource)obj;
		return stats.getFourth() | (long)stats.getThird() << 32;
	}

	// Packs the first value into the high 32 bits and ORs in the second.
	public static long combineKeys(int one, int two) {
		// combineKeys(2, 5) gives 8589934597, the primary key of a row with second 2 and first 5.
		return ((long)one << 32) | two;
	}
}
