/*
 * Loads single-column integer rows in which the value is also the key, so repeated values collapse
 * into one entry and lookups go by the value itself.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.GuildCommonConfig;

public final class GuildCommonConfigCache extends CsvCache {

	public final Object toKey(final Object obj) {
		GuildCommonConfig t = (GuildCommonConfig) obj;
		return t.getValue();
	}
	
	public final Object parseLine(final String line){
		final StringBuilder sb = new StringBuilder(line);
		final GuildCommonConfig t = new GuildCommonConfig();
		t.setValue(Integer.valueOf(CsvReader.readString(sb)));
		return t;
	}

	
	public final String getFileName() {
		return "guild_common_config.csv";
	}
}
