/*
 * Reads soldier_enhance.csv as BuildingStats rows for CsvTable, so find(armId, subKey) picks one
 * level of one skill.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.BuildingStats;

/**
 * Enhancement levels of each arm: rows are keyed by arm id (width), then by skill type (depth)
 * and level (height) packed together.
 */
public final class DungeonCache extends CsvTable {

	@Override
	public final Object parseLine(String line) {
		return BuildingStats.fromString(line);
	}

	@Override
	public final String getFileName() {
		return "soldier_enhance.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		return ((BuildingStats) obj).getWidth();
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		// Depth fills the high 32 bits and height the low: depth 3, height 5 gives 3 << 32 | 5 =
		// 12884901893.
		return (long) ((BuildingStats) obj).getDepth() << 32 | ((BuildingStats) obj).getHeight();
	}
}
