/*
 * Parses a delimited string of six integers into width, height, depth, build time, capacity and
 * upkeep, in that order, and exposes them through read-only getters.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.helper.CsvReader;

public final class BuildingStats{

	private int width;
	private int height;
	private int depth;
	private int buildTime;
	private int capacity;
	private int upkeep;

	public static BuildingStats fromString(String buildingstats){
		// Every read takes the next value from this one buffer, so the order of these reads must
		// match the order of the values in the string.
		StringBuilder source = new StringBuilder(buildingstats);
		BuildingStats result = new BuildingStats();
		result.width = CsvReader.readInt(source);
		result.height = CsvReader.readInt(source);
		result.depth = CsvReader.readInt(source);
		result.buildTime = CsvReader.readInt(source);
		result.capacity = CsvReader.readInt(source);
		result.upkeep = CsvReader.readInt(source);
		return result;
	}
	
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getDepth() {
		return depth;
	}

	public int getBuildTime() {
		return buildTime;
	}

	public int getCapacity() {
		return capacity;
	}

	public int getUpkeep() {
		return upkeep;
	}

}
