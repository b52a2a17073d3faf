/*
 * Reads soldier_enhance_reward.csv as UnitStats4 rows for CsvTable, so find(armId, subKey) picks
 * the reward of one skill level.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.UnitStats4;

/**
 * Rewards of each arm enhancement: rows are keyed by arm id (attack), then by skill type (speed)
 * and level (defense) packed together.
 */
public final class GuildCache extends CsvTable {

	@Override
	public final Object parseLine(String line) {
		return UnitStats4.fromString(line);
	}

	@Override
	public final String getFileName() {
		return "soldier_enhance_reward.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		return ((UnitStats4) obj).getAttack();
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		// Speed fills the high 32 bits and defense the low: speed 2, defense 10 gives 2 << 32 | 10
		// = 8589934602.
		return (long) ((UnitStats4) obj).getSpeed() << 32 | ((UnitStats4) obj).getDefense();
	}
}
