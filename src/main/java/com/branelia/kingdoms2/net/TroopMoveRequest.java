/*
 * Requests moving a count from a source id to a destination id, packed into a
 * UserTargetFlagsMessage built once and serialized by writeBody when getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.UserTargetFlagsMessage;

/**
 * Sends the source as the user id, the destination as the target id and the count as the flags.
 */
public final class TroopMoveRequest extends Request {
	private UserTargetFlagsMessage body;

	public TroopMoveRequest(long fromId, long toId, int count) {
		body = new UserTargetFlagsMessage().setUserId(fromId).setTargetId(toId).setFlags(count);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_TROOP_MOVE.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
