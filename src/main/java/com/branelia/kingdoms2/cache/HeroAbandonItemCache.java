/*
 * Loads eight-column abandon-item rows keyed by the seventh column, the hero id, so each hero
 * keeps only the last row read for it.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroAbandonItem;

public final class HeroAbandonItemCache extends CsvCache {
	
    /**
     * Public and not final, so code elsewhere can point getFileName, and with it the index that
     * load resolves, at another file.
     */
    public static String fileName = "hero_abandon_item_by_heroid.csv";

	public final Object toKey(final Object obj) {
		HeroAbandonItem t = (HeroAbandonItem) obj;
		return t.getHeroId();
	}

	public final Object parseLine(final String line) {
		final HeroAbandonItem t = new HeroAbandonItem();
		final StringBuilder sb = new StringBuilder(line);
		t.setId(CsvReader.readInt(sb));
		t.setType(CsvReader.readInt(sb));
		t.setItemId(CsvReader.readInt(sb));
		t.setAmount(CsvReader.readInt(sb));
		t.setQuality(CsvReader.readInt(sb));
		t.setWeight(CsvReader.readInt(sb));
		t.setHeroId(CsvReader.readInt(sb));
		t.setLevel(CsvReader.readInt(sb));
		return t;
	}

	public final String getFileName() {
		return fileName;
	}
}
