/*
 * Parses one garrison troop row from a text line. The fields have no setters, so parse is the only
 * way to fill them, and a troop cannot change once built.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

/**
 * One troop of a holy fief's garrison at a level: type 1 is an arm, type 2 a hero, armId the id of
 * either.
 */
public final class HolyTroop {
	private int troopId;
	private int level;
	private int type;
	private int armId;
	private int count;

	public final int getTroopId() {
		return troopId;
	}

	public final int getLevel() {
		return level;
	}

	public final int getType() {
		return type;
	}

	public final int getArmId() {
		return armId;
	}

	public final int getCount() {
		return count;
	}

	/**
	 * Columns are troop id, level, type, arm id, count.
	 */
	public static HolyTroop parse(String line) {
		// The same builder is passed to every read, so the five reads must stay in column order.
		StringBuilder sb = new StringBuilder(line);
		HolyTroop troop = new HolyTroop();
		troop.troopId = CsvReader.readInt(sb);
		troop.level = CsvReader.readInt(sb);
		troop.type = CsvReader.readInt(sb);
		troop.armId = CsvReader.readInt(sb);
		troop.count = CsvReader.readInt(sb);
		return troop;
	}
}
