/*
 * Reads machine_play.csv into Named rows keyed by their code, and returns the names of the junior,
 * middle and senior play types by looking those codes up.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.Named;
import com.branelia.kingdoms2.proto.MachinePlayType;

/**
 * Names of the lucky machine plays keyed by play type; each row is the type number and the name.
 */
public final class LordCache extends CsvCache {

	public final Object toKey(final Object obj) {
		return Integer.valueOf(((Named) obj).getCode());
	}

	public final Object parseLine(final String line) {
		final Named t = new Named();
		final StringBuilder sb = new StringBuilder(line);
		// The same builder is passed to each read, in column order: code first, then the name.
		t.setCode(CsvReader.readInt(sb));
		t.setText(CsvReader.readString(sb));
		return t;
	}

	public final String getFileName() {
		return "machine_play.csv";
	}

	public final String getJuniorName() {
		return getName(MachinePlayType.MACHINE_PLAY_TYPE_JUNIOR);
	}

	public final String getMiddleName() {
		return getName(MachinePlayType.MACHINE_PLAY_TYPE_MIDDLE);
	}

	public final String getSeniorName() {
		return getName(MachinePlayType.MACHINE_PLAY_TYPE_SENIOR);
	}

	/**
	 * An empty name for a type with no row.
	 */
	private String getName(MachinePlayType type) {
		// The key is the enum's getNumber(), so a row's code column must equal that number to be
		// found.
		Named t = (Named) dataMap.get(Integer.valueOf(type.getNumber()));
		return t == null ? "" : t.getText();
	}
}
