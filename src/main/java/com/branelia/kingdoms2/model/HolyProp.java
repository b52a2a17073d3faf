/*
 * Parses one text line into a prop by reading only its first int column through CsvReader; later
 * columns are never read.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

/**
 * Holy fief prop row; only the id is read here.
 */
public final class HolyProp {
	private int id;

	public final int getId() {
		return id;
	}

	public static HolyProp parse(String line) {
		HolyProp prop = new HolyProp();
		prop.id = CsvReader.readInt(new StringBuilder(line));
		return prop;
	}
}
