/*
 * Loads guild prop rows keyed by id, each with a member limit, an item id and count, and a price,
 * and picks a row whose limit covers a given member count.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.GuildProp;

import java.util.Map;

public final class GuildPropCache extends CsvCache {

	public final Object toKey(final Object obj) {
		GuildProp t = (GuildProp) obj;
		return t.getId();
	}

	public final Object parseLine(final String line) {
		final GuildProp t = new GuildProp();
		final StringBuilder sb = new StringBuilder(line);
		t.setId(CsvReader.readInt(sb));
		t.setLimit(CsvReader.readInt(sb));
		t.setItemId(CsvReader.readInt(sb));
		t.setItemCount(CsvReader.readInt(sb));
		t.setPrice(CsvReader.readInt(sb));
		return t;
	}

	public final String getFileName() {
		return "guild_prop.csv";
	}

	/**
	 * Returns the first row with memberCount at or below its limit in HashMap iteration order,
	 * which follows neither id nor limit; null when no row's limit is that large.
	 */
	public final GuildProp loadSegment(int memberCount) {
		for (Map.Entry<Integer, GuildProp> entry : ((Map<Integer, GuildProp>) this.dataMap).entrySet()) {
			GuildProp t = entry.getValue();
			if (memberCount <= t.getLimit())
				return t;
		}
		return null;
	}
}
