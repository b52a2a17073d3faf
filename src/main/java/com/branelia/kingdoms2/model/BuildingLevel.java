/*
 * Holds one building-level row parsed from a CSV line. Rows that share a groupId form a chain of
 * levels, and getNextLevel and getPreviousLevel walk it through the cached segment for that group.
 * Ordering is by group and then by level, while equality uses only the id.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.helper.CsvReader;
import java.util.List;

public final class BuildingLevel implements Comparable {

	private int id;
	private short type;
	private String name;
	private String description;
	private short level;
	private int groupId;
	private int cost;
	private String icon;
	private int price;
	private String image;
	private int maxLevel;

	/**
	 * All reads run in column order on one shared builder, so reordering them would shift every
	 * field that follows.
	 */
	public static BuildingLevel parse(String r) {
		StringBuilder builder = new StringBuilder(r);
		BuildingLevel data = new BuildingLevel();
		data.id = CsvReader.readInt(builder);
		data.type = CsvReader.readShort(builder);
		data.name = CsvReader.readString(builder);
		data.description = CsvReader.readString(builder);
		data.level = CsvReader.readShort(builder);
		data.groupId = CsvReader.readInt(builder);
		data.cost = CsvReader.readInt(builder);
		data.icon = CsvReader.readString(builder);
		data.price = CsvReader.readInt(builder);
		data.image = CsvReader.readString(builder);
		data.maxLevel = CsvReader.readInt(builder);
		return data;
	}

	public int getId() {
		return id;
	}

	public boolean isSameGroup(BuildingLevel other) {
		return other != null && this.groupId == other.groupId;
	}

	public short getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	/**
	 * A null argument sorts before this row (returns 1); otherwise the group difference decides,
	 * then the level difference, e.g. group 3 level 2 against group 3 level 5 gives -3.
	 */
	@Override
	public int compareTo(Object obj) {
		BuildingLevel other = (BuildingLevel) obj;
		return other == null ? 1 : (this.groupId != other.groupId ? groupId
				- other.groupId : this.level - other.level);
	}

	public String getDescription() {
		return description;
	}

	public short getLevel() {
		return level;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final BuildingLevel other = (BuildingLevel) obj;
		if (id != other.id)
			return false;
		return true;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getCost() {
		return cost;
	}

	public String getIcon() {
		return icon;
	}

	public int getPrice() {
		return price;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	/**
	 * Scans this group's cached segment for the row one level up and returns null at the top
	 * level.
	 */
	public BuildingLevel getNextLevel() {
		BuildingLevel next = null;
		List levels = CacheManager.buildingPropTable.loadSegment(this.groupId);
		for (int i = 0; i < levels.size(); i++) {
			next = (BuildingLevel) levels.get(i);
			if (next.groupId == this.groupId
					&& next.level == this.level + 1)
				return next;
		}
		return null;
	}

	/**
	 * Same scan as getNextLevel but for one level down; returns null at the lowest level.
	 */
	public BuildingLevel getPreviousLevel() {
		BuildingLevel preivous = null;
		List levels = CacheManager.buildingPropTable.loadSegment(this.groupId);
		for (int i = 0; i < levels.size(); i++) {
			preivous = (BuildingLevel) levels.get(i);
			if (preivous.groupId == this.groupId
					&& preivous.level == this.level - 1)
				return preivous;
		}
		return null;
	}

	/**
	 * True when the buy-cost table lists at least one entry keyed by this level's id.
	 */
	public boolean hasRelatedItems() {
		return !CacheManager.buildingBuyCostTable.findList(id).isEmpty();
	}
}
