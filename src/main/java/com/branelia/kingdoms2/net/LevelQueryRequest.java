/*
 * Requests a user's level data by placing the user id in a SingleLongMessage, which writeBody
 * serializes through writeMessage each time getBody is called.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleLongMessage;

/**
 * Sends only the user id.
 */
public final class LevelQueryRequest extends Request {
	private SingleLongMessage body;

	public LevelQueryRequest(long userId) {
		body = new SingleLongMessage().setValue(userId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_LEVEL_QUERY.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
