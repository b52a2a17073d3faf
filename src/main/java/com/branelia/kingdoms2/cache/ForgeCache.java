/*
 * Reads forge.csv as raw column arrays keyed by the first column as an Integer.
 */
package com.branelia.kingdoms2.cache;

/**
 * The 铁匠铺 table (forge.csv), loaded at start with the others; each row is kept as its columns,
 * keyed by the first.
 */
public final class ForgeCache extends CsvCache {

	@Override
	public Object toKey(Object obj) {
		return Integer.valueOf(((String[]) obj)[0]);
	}

	@Override
	public Object parseLine(String line) {
		// String.split drops trailing empty columns, so a row ending in blanks yields a shorter
		// array.
		return line.split(",");
	}

	@Override
	public String getFileName() {
		return "forge.csv";
	}
}
