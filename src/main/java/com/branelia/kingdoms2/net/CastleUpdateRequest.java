/*
 * Builds a castle update request whose castle id and army id are set once in the constructor. Each
 * instance sends one fixed assignment, so another assignment needs a new request.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.CountMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends the castle id as the count and the army id as the total; 0 stands for no army.
 */
public final class CastleUpdateRequest extends Request {
	private CountMessage body;

	public CastleUpdateRequest(int castleId, long armyId) {
		body = new CountMessage().setCount(castleId).setTotal(armyId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_CASTLE_UPDATE.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
