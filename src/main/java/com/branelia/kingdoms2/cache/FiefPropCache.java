/*
 * Loads buff definitions keyed by their level column, so two rows with the same level keep only
 * the last one read.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.BuffDefinition;

public final class FiefPropCache extends CsvCache{

	@Override
	public Object toKey(Object obj) {
		BuffDefinition def = (BuffDefinition)obj;
		return def.getLevel();
	}

	@Override
	public Object parseLine(String line) {
		BuffDefinition def = new BuffDefinition();
		final StringBuilder sb = new StringBuilder(line);
		// Eleven fields are read in this order: level, a byte type, name, effect id, icon name,
		// then six integers from duration through flags.
		def.setLevel(CsvReader.readInt(sb));
		def.setType(CsvReader.readByte(sb));
		def.setName(CsvReader.readString(sb));
		def.setEffectId(CsvReader.readInt(sb));
		def.setIconName(CsvReader.readString(sb));
		def.setDuration(CsvReader.readInt(sb));
		def.setAmount(CsvReader.readInt(sb));
		def.setCooldown(CsvReader.readInt(sb));
		def.setRange(CsvReader.readInt(sb));
		def.setStackLimit(CsvReader.readInt(sb));
		def.setFlags(CsvReader.readInt(sb));
		return def;
	}

	@Override
	public String getFileName() {
		return "prop_fief.csv";
	}

}
