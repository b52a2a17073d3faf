/*
 * Requests one user's details; the long user id is wrapped in a ULongMessage, which writeBody
 * serializes through writeMessage whenever getBody is called.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ULongMessage;

/**
 * Sends only the user id.
 */
public final class UserDetailRequest extends Request {
	private ULongMessage body;

	public UserDetailRequest(long userId) {
		body = new ULongMessage().setValue(userId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_USER_DETAIL.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
