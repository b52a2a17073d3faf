/*
 * Two-key CSV table read from building_effect.csv, with three integer columns stored in Size3 as
 * width, height and depth and keyed by width and then height. getEffectValue looks up the rows for
 * one width and returns the depth of the first row whose height is 101, or 0 when no row matches.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Size3;

import java.util.Iterator;
import java.util.List;

public final class BuildingEffectTable extends CsvTable {

	public final int getEffectValue(int segment) {
		List list = findList((long) segment);
		for (Iterator it = list.iterator(); it.hasNext();) {
			Size3 s3 = (Size3) it.next();
			if (s3.getHeight() == 101) {
				return s3.getDepth();
			}
		}
		return 0;
	}

	@Override
	public final Object parseLine(String line) {
		Size3 value = new Size3();
		StringBuilder sb = new StringBuilder(line);
		value.setWidth(Integer.valueOf(CsvReader.readInt(sb)).intValue());
		value.setHeight(Integer.valueOf(CsvReader.readInt(sb)).intValue());
		value.setDepth(Integer.valueOf(CsvReader.readInt(sb)).intValue());
		return value;
	}

	@Override
	public final String getFileName() {
		return "building_effect.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		return ((Size3) obj).getWidth();
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		return ((Size3) obj).getHeight();
	}
}
