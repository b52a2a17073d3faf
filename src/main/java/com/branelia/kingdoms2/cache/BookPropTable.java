/*
 * CSV table read from book_prop.csv, where each line holds three integers. Each row becomes an
 * IntTriple keyed by its first value in the CsvCache map.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.IntTriple;

public final class BookPropTable extends CsvCache {
	
	public static String fileName = "book_prop.csv";
	
	@Override
	public final Object toKey(Object obj) {
		
		return ((IntTriple) obj).getFirst();
	}

	@Override
	public final Object parseLine(String line) {
		IntTriple it = new IntTriple();
		StringBuilder sb = new StringBuilder(line);
		it.setFirst(CsvReader.readInt(sb));
		it.setSecond(CsvReader.readInt(sb));
		it.setThird(CsvReader.readInt(sb));
		
		return it;
	}

	@Override
	public final String getFileName() {
		return fileName;
	}

}
