/*
 * Decodes the upgrade reply as a protobuf EntryPairMessage and keeps only its second entry,
 * dropping the first. getBuilding returns null until parseBody runs.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.EntryInfo;
import com.branelia.kingdoms2.proto.EntryPairMessage;

/**
 * Holds the entry state of the upgraded building.
 */
public final class BuildingUpgradeResponse extends Response {
	private EntryInfo building;

	public EntryInfo getBuilding() {
		return building;
	}

	@Override
	protected void parseBody(byte[] body) {
		EntryPairMessage msg = new EntryPairMessage();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		building = msg.getSecond();
	}
}
