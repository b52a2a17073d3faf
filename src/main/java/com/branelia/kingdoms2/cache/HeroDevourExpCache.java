/*
 * Loads a level-to-experience table: each row's level is its key and its second column the
 * experience value, with a repeated level replaced by the last row read.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroDevourExp;

public final class HeroDevourExpCache extends CsvCache {

	public final Object toKey(final Object obj) {
		HeroDevourExp t = (HeroDevourExp) obj;
		return t.getLevel();
	}

	public final Object parseLine(final String line) {
		final HeroDevourExp t = new HeroDevourExp();
		final StringBuilder sb = new StringBuilder(line);
		t.setLevel(CsvReader.readInt(sb));
		t.setExp(CsvReader.readInt(sb));
		return t;
	}

	public final String getFileName() {
		return "hero_devour_exp.csv";
	}
}
