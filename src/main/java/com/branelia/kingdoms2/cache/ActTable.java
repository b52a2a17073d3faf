/*
 * Turns each row of prop_act.csv into a ChapterConfig and keys it by the chapter id, so CsvCache
 * lookups by id return the parsed row.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.ChapterConfig;

public final class ActTable extends CsvCache{
	public static String fileName = "prop_act.csv";
	@Override
	public Object parseLine(String line) {
		// Each CsvReader call takes the next field from this one builder, so the order of the
		// setters below is the column order of the file.
		StringBuilder sb = new StringBuilder(line);
		ChapterConfig e = new ChapterConfig();
		e.setType(CsvReader.readInt(sb));
		e.setId(CsvReader.readInt(sb));
		e.setOrder(CsvReader.readInt(sb));
		e.setName(CsvReader.readString(sb));
		e.setTitle(CsvReader.readString(sb));
		e.setDescription(CsvReader.readString(sb));
		e.setLevel(CsvReader.readInt(sb));
		e.setStartTime(CsvReader.parseTime(CsvReader.readString(sb)));
		e.setEndTime(CsvReader.parseTime(CsvReader.readString(sb)));
		e.setIcon(CsvReader.readString(sb));
		e.setFlag(CsvReader.readInt(sb));
		
		return e;
	}

	@Override
	public Object toKey(Object obj) {
		return ((ChapterConfig)obj).getId();
	}

	@Override
	public String getFileName() {
		return fileName;
	}
}
