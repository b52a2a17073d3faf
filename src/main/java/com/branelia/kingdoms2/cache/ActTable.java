package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.ActEntry;

public final class ActTable extends CsvCache{
	public static String fileName = "prop_act.csv";
	@Override
	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		ActEntry e = new ActEntry();
		e.setType(CsvReader.nextInt(sb));
		e.setId(CsvReader.nextInt(sb));
		e.setOrder(CsvReader.nextInt(sb));
		e.setName(CsvReader.nextString(sb));
		e.setTitle(CsvReader.nextString(sb));
		e.setDescription(CsvReader.nextString(sb));
		e.setLevel(CsvReader.nextInt(sb));
		// Start and end times are parsed from text columns by CsvReader.parseTime.
		e.setStartTime(CsvReader.parseTime(CsvReader.nextString(sb)));
		e.setEndTime(CsvReader.parseTime(CsvReader.nextString(sb)));
		e.setIcon(CsvReader.nextString(sb));
		e.setFlag(CsvReader.nextInt(sb));
		
		return e;
	}

	@Override
	public Object toKey(Object obj) {
		return ((ActEntry)obj).getId();
	}

	@Override
	public String getFileName() {
		return fileName;
	}
}
