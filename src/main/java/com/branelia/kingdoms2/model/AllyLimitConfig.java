/*
 * Holds one parsed CSV row. parse reads the columns in a fixed order from one shared
 * StringBuilder, each CsvReader call taking the next column. It fills both its own fields and
 * those inherited from ItemTemplate: name, description and the scale values through setters, icon,
 * level and cost directly. The getters only read back what parse stored, with getRequiredCount and
 * getIconName exposing inherited fields.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

/**
 * Holy fief config row: the fief's own texts, its defending troops, limits and scale values. As an
 * ItemTemplate it stands in for the fief scale of the fief it configures.
 */
public final class AllyLimitConfig extends ItemTemplate {
	private long id;
	private int type;
	private int group;
	private String title;
	private String dropDescription;
	private int troopIds;
	private int limitTime;
	private int maxPlayers;
	private int unitId;

	public final long getId() {
		return id;
	}

	public final int getType() {
		return type;
	}

	public final int getGroup() {
		return group;
	}

	public final String getTitle() {
		return title;
	}

	public final String getDropDescription() {
		return dropDescription;
	}

	public final int getTroopIds() {
		return troopIds;
	}

	public final int getLimitTime() {
		return limitTime;
	}

	public final int getMaxPlayers() {
		return maxPlayers;
	}

	public final int getUnitId() {
		return unitId;
	}

	/**
	 * The troops a gate needs to be opened: the armor column of the scale values.
	 */
	public final int getRequiredCount() {
		return armor;
	}

	public final String getIconName() {
		return iconName;
	}

	/**
	 * Columns are id, type, group, name, title, description, drop description, icon, troop id,
	 * time limit in seconds, player limit, unit id, then the scale values level, cost, power,
	 * armor, weight, duration, slots, rank.
	 */
	public static AllyLimitConfig parse(String line) {
		// A single builder is consumed from left to right, so moving or dropping any read below
		// shifts every later column into the wrong field.
		StringBuilder sb = new StringBuilder(line);
		AllyLimitConfig config = new AllyLimitConfig();
		// The id column is read as text and trimmed before Long.parseLong, so spaces around it are
		// accepted, but a non-numeric id throws NumberFormatException.
		config.id = Long.parseLong(CsvReader.readString(sb).trim());
		config.type = CsvReader.readInt(sb);
		config.group = CsvReader.readInt(sb);
		config.setName(CsvReader.readString(sb));
		config.title = CsvReader.readString(sb);
		config.setDescription(CsvReader.readString(sb));
		config.dropDescription = CsvReader.readString(sb);
		config.iconName = CsvReader.readString(sb);
		config.troopIds = CsvReader.readInt(sb);
		config.limitTime = CsvReader.readInt(sb);
		config.maxPlayers = CsvReader.readInt(sb);
		config.unitId = CsvReader.readInt(sb);
		// level and cost are assigned directly as inherited fields, while the remaining scale
		// values go through their setters.
		config.level = CsvReader.readInt(sb);
		config.cost = CsvReader.readInt(sb);
		config.setPower(CsvReader.readInt(sb));
		config.setArmor(CsvReader.readInt(sb));
		config.setWeight(CsvReader.readInt(sb));
		config.setDuration(CsvReader.readInt(sb));
		config.setSlotCount(CsvReader.readInt(sb));
		config.setRank(CsvReader.readInt(sb));
		return config;
	}
}
