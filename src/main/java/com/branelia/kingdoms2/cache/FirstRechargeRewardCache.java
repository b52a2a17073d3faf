/*
 * Loads reward slot rows keyed by tier; a later row with the same tier replaces an earlier one.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.SlotInfo;

public final class FirstRechargeRewardCache extends CsvCache {
	
	public final Object toKey(final Object obj){
		final SlotInfo t = (SlotInfo) obj;
		return t.getTier();
	}

	public final Object parseLine(final String line) {
		final StringBuilder sb = new StringBuilder(line);
		final SlotInfo t = new SlotInfo();
		t.setTier(CsvReader.readInt(sb));
		// Integer division by 100 drops the remainder, e.g. a stored 250 becomes index 2.
		t.setIndex(CsvReader.readInt(sb)/100);
		t.setCount(CsvReader.readInt(sb));
		t.setCapacity(CsvReader.readInt(sb));
		t.setTitle(CsvReader.readString(sb));
		t.setSubtitle(CsvReader.readString(sb));
		return t;
	}

	public final String getFileName() {
		return "first_recharge_reward.csv";
	}
}
