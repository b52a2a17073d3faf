/*
 * Parses a text line into a sort key and a count. The fields have no setters, so parse alone fills
 * them. Both reads share one builder, so their order must follow the columns.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

/**
 * Medal row keyed by its sort key; the table sums the counts.
 */
public final class MedalInfo {
	private int sortKey;
	private int count;

	public final int getSortKey() {
		return sortKey;
	}

	public final int getCount() {
		return count;
	}

	/**
	 * Columns are sort key, then count.
	 */
	public static MedalInfo parse(String line) {
		StringBuilder sb = new StringBuilder(line);
		MedalInfo medal = new MedalInfo();
		medal.sortKey = CsvReader.readInt(sb);
		medal.count = CsvReader.readInt(sb);
		return medal;
	}
}
