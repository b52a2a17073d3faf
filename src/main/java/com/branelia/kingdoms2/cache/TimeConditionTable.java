package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.IntRange;

public final class TimeConditionTable extends CsvTable {
	public static String fileName = "prop_time_condition.csv";

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		IntRange range = new IntRange();
		range.setStart(CsvReader.readInt(sb));
		// The end and step columns go through readString plus parseInt rather than readInt, so
		// they are read as text first.
		range.setEnd(CsvReader.parseInt(CsvReader.readString(sb)));
		range.setStep(CsvReader.parseInt(CsvReader.readString(sb)));
		range.setCount(CsvReader.readInt(sb));
		return range;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Only the start column forms the key; the secondary key is always 0.
	 */
	public long getPrimaryKey(Object obj) {
		return ((IntRange)obj).getStart();
	}

	public long getSecondaryKey(Object obj) {
		return 0;
	}
}
