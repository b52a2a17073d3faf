/*
 * Parses building-type rows into entries keyed by their short type, and can return all loaded
 * entries sorted by that type.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.StatusEntry;
import com.branelia.kingdoms2.helper.CsvReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BuildingTypeTable extends CsvCache {

	@Override
	public final Object toKey(Object val) {
		return Short.valueOf(((StatusEntry) val).getType());
	}

	@Override
	public final Object parseLine(String line) {
		StatusEntry info = new StatusEntry();
		StringBuilder sb = new StringBuilder(line);
		info.setType(CsvReader.readShort(sb));
		info.setLabel(CsvReader.readString(sb));
		info.setSubtitle(CsvReader.readString(sb));
		info.setDetail(CsvReader.readString(sb));
		// The amount column goes through Integer.valueOf, so a non-numeric value throws
		// NumberFormatException and the row fails to parse.
		info.setAmount(Integer.valueOf(CsvReader.readString(sb)).intValue());
		return info;
	}

	@Override
	public final String getFileName() {
		return "building_type.csv";
	}

	/**
	 * Copies the map's values into a new list before sorting, so the cache's own map is left
	 * unchanged and each call builds a fresh list.
	 */
	public final List sortedList() {
		List list = new ArrayList();
		list.addAll(dataMap.values());
		Collections.sort(list, new BuildingTypeComparator(this));
		return list;
	}

}
