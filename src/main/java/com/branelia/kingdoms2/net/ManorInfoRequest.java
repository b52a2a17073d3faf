/*
 * Requests manor info for a user. Unlike the long user ids of the other requests, this id is an
 * int carried in a SingleValueMessage, which writeBody serializes through writeMessage.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleValueMessage;

/**
 * Sends only the user id.
 */
public final class ManorInfoRequest extends Request {
	private SingleValueMessage body;

	public ManorInfoRequest(int userId) {
		body = new SingleValueMessage().setValue(userId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_MANOR_INFO.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
