/*
 * Decodes a response body into a slot list message and turns each slot into an ArmyRecord, read
 * through getCities; the list starts empty, so callers never see null before a parse.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.proto.SlotListMessage;
import com.branelia.kingdoms2.proto.Slot;

import java.util.ArrayList;
import java.util.List;

public final class CityListResponse extends Response{
	
	private List<ArmyRecord> cities = new ArrayList<ArmyRecord>();

	public final List<ArmyRecord> getCities() {
		return cities;
	}

	@Override
	protected final void parseBody(byte[] data) {
		SlotListMessage r = new SlotListMessage();
		ProtobufIOUtil.mergeFrom(data, r, r);
		List<ArmyRecord> cities = new ArrayList<ArmyRecord>();
		for (Slot p : r.getItems()) {
			cities.add(new ArmyRecord(p));
		}
		// The records are built in a local list and assigned at the end, so each parse replaces
		// earlier results instead of appending to them.
		this.cities = cities;
	}
}
