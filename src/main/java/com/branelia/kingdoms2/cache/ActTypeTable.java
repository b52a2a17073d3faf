/*
 * Loads prop_act_type.csv into ConfigEntry rows keyed by their type index and hands them back as a
 * list in key order. parseLine maps each CSV line to an entry, toKey picks its key, and getAll
 * walks getKeys to read the rows back out of dataMap.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.ConfigEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The campaign's act types that the castle's 副本 list shows; a type's index is the type of its
 * chapters in prop_act.csv.
 */
public final class ActTypeTable extends CsvCache {
	public static String fileName = "prop_act_type.csv";

	/**
	 * In key order.
	 */
	public final List getAll() {
		// A new list is built on every call, but it holds the table's own entries.
		List tmp = new ArrayList();
		Object[] keys = getKeys();
		for (int i = 0; i < keys.length; i++) {
			tmp.add(dataMap.get(keys[i]));
		}
		return tmp;
	}

	/**
	 * Columns are type, name, description, image, 1 when the type is open, and cost. They are
	 * stored as ActTypeAdapter reads them: the name as desc, the description as icon and the image
	 * as title.
	 */
	@Override
	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		ConfigEntry e = new ConfigEntry();
		e.setIndex(CsvReader.readInt(sb));
		e.setDesc(CsvReader.readString(sb));
		e.setIcon(CsvReader.readString(sb));
		e.setTitle(CsvReader.readString(sb));
		// Any value other than 1, including 0, marks the type closed.
		e.setEnabled(1 == CsvReader.readInt(sb));
		e.setCost(CsvReader.readInt(sb));
		return e;
	}

	@Override
	public Object toKey(Object obj) {
		return ((ConfigEntry) obj).getIndex();
	}

	@Override
	public String getFileName() {
		return fileName;
	}
}
