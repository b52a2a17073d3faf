/*
 * Builds a building upgrade request whose four-value body is fixed in the constructor. Argument
 * order matters: all four are int, so swapping type and level at a call site still compiles but
 * sends the wrong values.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.QuadUIntMessage;

/**
 * The four arguments map in order to the first through fourth values.
 */
public final class BuildingUpgradeRequest extends Request {
	private QuadUIntMessage body;

	public BuildingUpgradeRequest(int buildingId, int type, int level, int cost) {
		body = new QuadUIntMessage().setFirstValue(buildingId).setSecondValue(type)
				.setThirdValue(level).setFourthValue(cost);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_BUILDING_UPGRADE.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
