/*
 * Builds the fief troop info request: the constructor fills one CountMessage, and Request.getBody
 * later serializes it through writeBody and writeMessage.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.CountMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends the type as the count and the fief id as the total.
 */
public final class FiefTroopInfoRequest extends Request {
	private CountMessage body;

	public FiefTroopInfoRequest(long fiefId, int type) {
		body = new CountMessage().setCount(type).setTotal(fiefId);
	}

	@Override
	public short getType() {
		// The message type number is narrowed to a short, which keeps only its low 16 bits.
		return (short) MessageType.MSG_REQ_FIEF_TROOP_INFO.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
