/*
 * Parses username_random.csv rows into Records of quantity, price, title and description. Quantity
 * is the primary key and price the secondary key. clearCache empties both the inherited entry list
 * and the map.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Record;

public final class UsernameTable extends CsvTable {

	@Override
	public Object parseLine(String line) {
		Record record = new Record();
		StringBuilder sb = new StringBuilder(line);
		record.setQuantity(CsvReader.readInt(sb));
		record.setPrice(CsvReader.readInt(sb));
		record.setTitle(CsvReader.readString(sb));
		record.setDescription(CsvReader.readString(sb));
		return record;
	}

	@Override
	public String getFileName() {
		return "username_random.csv";
	}
	
	public void clearCache(){
		entries.clear();
		dataMap.clear();
	}

	@Override
	public long getPrimaryKey(Object obj) {
		return ((Record)obj).getQuantity();
	}

	@Override
	public long getSecondaryKey(Object obj) {
		return ((Record)obj).getPrice();
	}
}
