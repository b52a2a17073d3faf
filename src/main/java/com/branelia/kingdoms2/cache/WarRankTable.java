/*
 * Parses prop_warrank.csv rows into ItemSettings keyed by id. Each numeric column is read as text
 * and converted with Integer.valueOf, which throws NumberFormatException on a non-numeric field.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.ItemSettings;

public final class WarRankTable extends CsvCache {

	@Override
	public Object toKey(Object obj) {
		return ((ItemSettings)obj).getId();
	}

	@Override
	public Object parseLine(String line) {
		ItemSettings pv=new ItemSettings();
		StringBuilder sb = new StringBuilder(line);
		pv.setId(Integer.valueOf(CsvReader.readString(sb)).intValue());
		pv.setTier(Integer.valueOf(CsvReader.readString(sb)).intValue());
		pv.setTitle(CsvReader.readString(sb));
		pv.setCost(Integer.valueOf(CsvReader.readString(sb)).intValue());
		pv.setCount(Integer.valueOf(CsvReader.readString(sb)).intValue());
		pv.setIcon(CsvReader.readString(sb));
		pv.setSound(CsvReader.readString(sb));
		pv.setEffect(CsvReader.readString(sb));
		pv.setTooltip(CsvReader.readString(sb));
		// These two columns are read and discarded, so the level comes from the twelfth column.
		CsvReader.readString(sb);
		CsvReader.readString(sb);
		pv.setLevel(Integer.valueOf(CsvReader.readString(sb)).intValue());
		return pv;
	}

	@Override
	public String getFileName() {
		return "prop_warrank.csv";
	}

}
