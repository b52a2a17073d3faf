/*
 * Requests a user's lord info; the constructor stores the user id in a SingleLongMessage, and
 * writeBody serializes it when Request.getBody builds the body.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleLongMessage;

/**
 * Sends only the user id.
 */
public final class LordInfoRequest extends Request {
	private SingleLongMessage body;

	public LordInfoRequest(long userId) {
		body = new SingleLongMessage().setValue(userId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_LORD_INFO.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
