/*
 * Parses a delimited string of six integers into attack, defense, speed, health, range and morale,
 * in that order, and exposes them through read-only getters.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

public final class UnitStats4{

	private int attack;
	private int defense;
	private int speed;
	private int health;
	
	private int range;
	private int morale;

	public static UnitStats4 fromString(String unitstats){
		// Each readInt takes the next value from this shared buffer, so reordering these lines
		// would swap stat values.
		StringBuilder source = new StringBuilder(unitstats);
		UnitStats4 result = new UnitStats4();
		result.attack = CsvReader.readInt(source);
		result.defense = CsvReader.readInt(source);
		result.speed = CsvReader.readInt(source);
		result.health = CsvReader.readInt(source);
		result.range = CsvReader.readInt(source);
		result.morale = CsvReader.readInt(source);
		return result;
	}
	
	public int getAttack() {
		return attack;
	}

	public int getDefense() {
		return defense;
	}

	public int getSpeed() {
		return speed;
	}

	public int getHealth() {
		return health;
	}

	public int getRange() {
		return range;
	}

	public int getMorale() {
		return morale;
	}

}
