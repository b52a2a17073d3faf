/*
 * Reads relic.csv as comma-split column arrays keyed by the first column as an Integer, so column
 * n of a row sits at index n.
 */
package com.branelia.kingdoms2.cache;

/**
 * The 遗迹 table (relic.csv), loaded at start with the others; each row is kept as its columns,
 * keyed by the first.
 */
public final class RelicCache extends CsvCache {

	@Override
	public Object toKey(Object obj) {
		return Integer.valueOf(((String[]) obj)[0]);
	}

	@Override
	public Object parseLine(String line) {
		return line.split(",");
	}

	@Override
	public String getFileName() {
		return "relic.csv";
	}
}
