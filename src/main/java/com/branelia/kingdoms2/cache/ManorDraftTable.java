/*
 * Parses manor_draft.csv rows of five ints into BattleStats, keyed by the second column as primary
 * and the first as secondary, and finds rows by their first column.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.BattleStats;
import com.branelia.kingdoms2.helper.CsvReader;

import java.util.Iterator;

public final class ManorDraftTable extends CsvTable {
	
	/**
	 * Scans entries in their stored order and returns the first row whose first column equals id,
	 * or null when none does.
	 */
	public final BattleStats findByDraftId(int id) {
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			BattleStats stats = (BattleStats) iterator.next();
			if (stats.getAttack() == id) {
				return stats;
			}
		}
		return null;
	}

	@Override
	public final Object parseLine(String line) {
		BattleStats stats = new BattleStats();
		StringBuilder sb = new StringBuilder(line);
		stats.setAttack(CsvReader.readInt(sb));
		stats.setDefense(CsvReader.readInt(sb));
		stats.setHp(CsvReader.readInt(sb));
		stats.setSpeed(CsvReader.readInt(sb));
		stats.setLuck(CsvReader.readInt(sb));
		return stats;
	}

	@Override
	public final String getFileName() {
		return "manor_draft.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		return ((BattleStats)obj).getDefense();
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		return ((BattleStats)obj).getAttack();
	}

}
