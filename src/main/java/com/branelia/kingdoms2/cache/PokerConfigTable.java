/*
 * Parses poker_config.csv into Stats rows keyed by kind and exposes them all as a list.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.Stats;
import com.branelia.kingdoms2.helper.CsvReader;

import java.util.ArrayList;
import java.util.List;

public final class PokerConfigTable extends CsvCache {
	
	@Override
	public final Object toKey(Object obj) {
		return ((Stats)obj).getKind();
	}

	@Override
	public final Object parseLine(String line) {
		Stats data = new Stats();
		StringBuilder sb = new StringBuilder(line);
		data.setKind(Integer.valueOf(CsvReader.readString(sb)).intValue());
		// The second and third columns are read and discarded so the following reads land on min,
		// max and rate.
		CsvReader.readString(sb);
		CsvReader.readString(sb);
		data.setMinValue(Integer.valueOf(CsvReader.readString(sb)).intValue());
		data.setMaxValue(Integer.valueOf(CsvReader.readString(sb)).intValue());
		data.setRate(Integer.valueOf(CsvReader.readString(sb)).intValue());
		data.setLabel(CsvReader.readString(sb));
		return data;
	}

	@Override
	public final String getFileName() {
		return "poker_config.csv";
	}
	
	public final List getAll() {
		// Builds a new list on each call, so adding to or removing from it leaves the map as is.
		return new ArrayList(dataMap.values());
	}
}
