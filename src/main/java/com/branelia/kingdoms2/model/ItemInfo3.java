/*
 * Builds an item description from a delimited string by reading twelve fields in the order shown
 * on fromString. The third field, a status id, is resolved to a StatusInfo through
 * CacheManager.propItemTable. After parsing, the values are only read through getters.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.CsvReader;

public final class ItemInfo3{

	private int type;
	private StatusInfo item;
	private int subType;
	
	private int level;
	private int cost;
	
	private int duration;
	private int power;
	
	private int capacity;
	private int speed;
	
	private String description;
	private int rarity;
	private int maxStack;
	
	/**
	 * <type>,<sub type>,<status id>,<level>,<cost>
	 *,<duration>,<power>,<capacity>,<speed>,<desc>,<rarity>,<max stack>
	 */
	public static ItemInfo3 fromString(String str){
		StringBuilder source = new StringBuilder(str);
		ItemInfo3 result = new ItemInfo3();
		result.type = CsvReader.readInt(source);
		result.subType = CsvReader.readInt(source);
		// A status id of 0 leaves item null. A failed lookup is printed and also leaves item null,
		// but parsing still goes on with level.
		int sqlId;
		try {
			sqlId = CsvReader.readInt(source);
			if(sqlId != 0){
				result.item = (StatusInfo) CacheManager.propItemTable.get(sqlId);
			}
		} catch (GameException e) {
			e.printStackTrace();
		}
		result.level = CsvReader.readInt(source);
		result.cost = CsvReader.readInt(source);
		result.duration = CsvReader.readInt(source);
		result.power = CsvReader.readInt(source);
		result.capacity = CsvReader.readInt(source);
		result.speed = CsvReader.readInt(source);
		// description is the only text field and sits between speed and rarity, so readString has
		// to be called exactly at this position.
		result.description = CsvReader.readString(source);
		result.rarity = CsvReader.readInt(source);
		result.maxStack = CsvReader.readInt(source);
		return result;
	}

	public int getType() {
		return type;
	}

	public int getSubType() {
		return subType;
	}

	public int getLevel() {
		return level;
	}

	public int getCost() {
		return cost;
	}

	public int getSpeed() {
		return speed;
	}

	public String getDescription() {
		return description;
	}

	public int getDuration() {
		return duration;
	}

	public int getRarity() {
		return rarity;
	}

	public int getMaxStack() {
		return maxStack;
	}
	
	
}
