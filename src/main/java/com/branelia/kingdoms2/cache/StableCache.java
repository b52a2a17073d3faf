/*
 * Reads prop_tally.csv into TallyStats rows for CsvTable, so find(tallyId, statId) gives one
 * stat's growth for one tally.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.TallyStats;

/**
 * Stat growth of each tally, keyed by tally id and then by stat id.
 */
public final class StableCache extends CsvTable {

	/**
	 * Columns are tally id, stat id, start, end and total.
	 */
	@Override
	public final Object parseLine(String line) {
		TallyStats stats = new TallyStats();
		StringBuilder sb = new StringBuilder(line);
		// The tally id is stored as level and the stat id as count, which the two key methods
		// below read back.
		stats.setLevel(CsvReader.readInt(sb));
		stats.setCount(CsvReader.readInt(sb));
		stats.setStart(CsvReader.readInt(sb));
		stats.setEnd(CsvReader.readInt(sb));
		stats.setTotal(CsvReader.readInt(sb));
		return stats;
	}

	@Override
	public final String getFileName() {
		return "prop_tally.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		return ((TallyStats) obj).getLevel();
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		return ((TallyStats) obj).getCount();
	}
}
