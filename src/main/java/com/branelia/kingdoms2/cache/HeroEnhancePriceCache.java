/*
 * Parses enhance price rows of level, name, description, price, currency and type id for CsvTable.
 * The type id, the sixth column, is the primary key and the level the secondary key, so a row is
 * identified by its type and level together.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.HeroEnhancePrice;

public final class HeroEnhancePriceCache extends CsvTable {

	public final Object parseLine(final String line) {
		final HeroEnhancePrice t = new HeroEnhancePrice();
		final StringBuilder sb = new StringBuilder(line);
		t.setLevel(CsvReader.readInt(sb));
		t.setName(CsvReader.readString(sb));
		t.setDescription(CsvReader.readString(sb));
		t.setPrice(CsvReader.readInt(sb));
		t.setCurrency(CsvReader.readInt(sb));
		t.setTypeId(CsvReader.readInt(sb));
		return t;
	}

	public final String getFileName() {
		return "hero_enhance_price.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		HeroEnhancePrice t = (HeroEnhancePrice)obj;
		return t.getTypeId();
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		HeroEnhancePrice t = (HeroEnhancePrice)obj;
		return t.getLevel();
	}

}
