/*
 * Parses plunder_resource.csv rows of four ints into PlunderResource, keyed by left as primary key
 * and by top and right packed into one long as secondary key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.model.PlunderResource;
import com.branelia.kingdoms2.helper.CsvReader;

public final class PlunderResourceTable extends CsvTable {

	@Override
	public final Object parseLine(String line) {
		PlunderResource plunderResourceBound = new PlunderResource();
		StringBuilder sb = new StringBuilder(line);
		plunderResourceBound.setLeft(CsvReader.readInt(sb));
		plunderResourceBound.setTop(CsvReader.readInt(sb));
		plunderResourceBound.setRight(CsvReader.readInt(sb));
		plunderResourceBound.setBottom(CsvReader.readInt(sb));
		return plunderResourceBound;
	}

	@Override
	public final String getFileName() {
		return "plunder_resource.csv";
	}

	@Override
	public final long getPrimaryKey(Object obj) {
		return ((PlunderResource)obj).getLeft();
	}

	@Override
	public final long getSecondaryKey(Object obj) {
		// Top fills the high 32 bits and right the low ones; top 3 and right 7 give 12884901895.
		return ((long)((PlunderResource)obj).getTop() << 32) | ((PlunderResource)obj).getRight();
	}

}
