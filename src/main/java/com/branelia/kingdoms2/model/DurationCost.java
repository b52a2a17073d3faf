/*
 * Holds a CSV row of three integers read in column order; Building uses duration as its storage
 * capacity.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

public final class DurationCost {

	private int base;
	private int extra;
	private int duration;

	public static DurationCost parse(String r) {
		StringBuilder builder = new StringBuilder(r);
		DurationCost data = new DurationCost();
		data.base = CsvReader.readInt(builder);
		data.extra = CsvReader.readInt(builder);
		data.duration = CsvReader.readInt(builder);
		return data;
	}

	public int getBase() {
		return base;
	}

	public int getDuration() {
		return duration;
	}
}
