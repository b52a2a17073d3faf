/*
 * Parses a CSV line into six ints and exposes each through a getter; nothing here gives the values
 * any further meaning.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

public final class SixIntRecord {
	private int first;
	private int second;
	private int third;
	private int fourth;
	private int fifth;
	private int sixth;

	public static SixIntRecord parse(String s) {
		StringBuilder sb = new StringBuilder(s);
		SixIntRecord rec = new SixIntRecord();
		// Each readInt consumes the next column from sb, so fields one to six come from columns
		// one to six in order.
		rec.first = CsvReader.readInt(sb);
		rec.second = CsvReader.readInt(sb);
		rec.third = CsvReader.readInt(sb);
		rec.fourth = CsvReader.readInt(sb);
		rec.fifth = CsvReader.readInt(sb);
		rec.sixth = CsvReader.readInt(sb);
		return rec;
	}

	public final int getFirst() {
		return first;
	}

	public final int getSecond() {
		return second;
	}

	public final int getThird() {
		return third;
	}

	public final int getFourth() {
		return fourth;
	}

	public final int getFifth() {
		return fifth;
	}

	public final int getSixth() {
		return sixth;
	}
}
