/*
 * Sends the MSG_REQ_QUERY_EMPTY_ZONE request. Its body is a UidLevelRankMessage in which only the
 * uid field is set, to the given world id.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.UidLevelRankMessage;

import java.io.OutputStream;

public final class EmptyZoneQueryRequest extends Request {
	private UidLevelRankMessage msg;

	public EmptyZoneQueryRequest(final long worldId) {
		super();
		this.msg = new UidLevelRankMessage().setUid(worldId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_QUERY_EMPTY_ZONE.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
