/*
 * Loads per-level rows of title, cost, duration and description, keyed by level.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.UpgradeInfo;

public final class DiviningConfigCache extends CsvCache{

	@Override
	public Object toKey(Object obj) {
		UpgradeInfo info=(UpgradeInfo)obj;
		return info.getLevel();
	}

	@Override
	public Object parseLine(String line) {
		UpgradeInfo info=new UpgradeInfo();
		final StringBuilder sb = new StringBuilder(line);
		// Integer.valueOf throws on a non-numeric field, which makes doInit delete the segment and
		// fail the load.
		info.setLevel(Integer.valueOf(CsvReader.readString(sb)));
		info.setTitle(CsvReader.readString(sb));
		info.setCost(Integer.valueOf(CsvReader.readString(sb)));
		info.setDuration(Integer.valueOf(CsvReader.readString(sb)));
		info.setDescription(CsvReader.readString(sb));
		return info;
	}

	@Override
	public String getFileName() {
		return "divining_config.csv";
	}

}
