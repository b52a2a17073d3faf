/*
 * Loads npc_client_prop.csv into ResourceInfo rows keyed by id, and on request copies one row's
 * fields into a new ArmyRecord.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.model.ResourceInfo;
import com.branelia.kingdoms2.helper.CsvReader;

public final class NpcClientPropTable extends CsvCache {

	/**
	 * Looks the row up by segmentId through the cache's get; count goes into slot four and grade
	 * into slot seven, so the slots do not follow column order.
	 */
	public final ArmyRecord loadSegment(int segmentId) throws GameException {
		ResourceInfo data = (ResourceInfo) get(Integer.valueOf(segmentId));
		ArmyRecord segment = new ArmyRecord();
		segment.setSlotOne(Integer.valueOf(segmentId));
		segment.setSlotTwo(Integer.valueOf(data.getType()));
		segment.setSlotThree(Integer.valueOf(data.getQuality()));
		segment.setSlotByName(data.getName());
		segment.setSlotSeven(Integer.valueOf(data.getGrade()));
		segment.setSlotFour(Integer.valueOf(data.getCount()));
		return segment;
	}

	@Override
	public final Object toKey(Object obj) {
		return ((ResourceInfo) obj).getId();
	}

	@Override
	public final Object parseLine(String line) {
		ResourceInfo resourceInfo = new ResourceInfo();
		StringBuilder sb = new StringBuilder(line);
		// Each numeric column is read as text and then parsed, so a non-numeric field throws
		// NumberFormatException and no row is returned.
		resourceInfo.setId(Integer.valueOf(CsvReader.readString(sb)).intValue());
		resourceInfo.setType(Integer.valueOf(CsvReader.readString(sb)).intValue());
		// Quality and grade go through Byte.valueOf, so values outside -128 to 127 also throw.
		resourceInfo.setQuality(Byte.valueOf(CsvReader.readString(sb)).byteValue());
		resourceInfo.setName(CsvReader.readString(sb));
		resourceInfo.setGrade(Byte.valueOf(CsvReader.readString(sb)).byteValue());
		resourceInfo.setInfo(CsvReader.readString(sb));
		resourceInfo.setCount(Integer.valueOf(CsvReader.readString(sb)).intValue());
		resourceInfo.setPower(Integer.valueOf(CsvReader.readString(sb)).intValue());
		resourceInfo.setCap(Integer.valueOf(CsvReader.readString(sb)).intValue());
		resourceInfo.setText(CsvReader.readString(sb));
		return resourceInfo;
	}

	@Override
	public final String getFileName() {
		return "npc_client_prop.csv";
	}
	
	/**
	 * Checks the loaded map for the id key that toKey produces.
	 */
	public final boolean containsId(Integer segmentId) {
		return dataMap.containsKey(segmentId);
	}

}
