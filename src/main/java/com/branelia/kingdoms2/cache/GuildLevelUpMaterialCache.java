/*
 * Parses rows of id, level and count for CsvTable, supplying the id as primary key and the level
 * as secondary key, each widened to long. A row is thus identified by the pair of id and level
 * rather than by either alone.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.GuildLevelUpMaterial;

public final class GuildLevelUpMaterialCache extends CsvTable {

	public final Object parseLine(final String line) {
		final GuildLevelUpMaterial t = new GuildLevelUpMaterial();
		final StringBuilder sb = new StringBuilder(line);
		t.setId(Integer.valueOf(CsvReader.readString(sb)));
		t.setLevel(Integer.valueOf(CsvReader.readString(sb)));
		t.setCount(Integer.valueOf(CsvReader.readString(sb)));
		return t;
	}
	
	public final String getFileName() {
		return "guild_level_up_material.csv";
	}

	@Override
	public long getPrimaryKey(Object obj) {
		GuildLevelUpMaterial t = (GuildLevelUpMaterial)obj;
		return t.getId();
	}

	@Override
	public long getSecondaryKey(Object obj) {
		GuildLevelUpMaterial t = (GuildLevelUpMaterial)obj;
		return t.getLevel();
	}

}
