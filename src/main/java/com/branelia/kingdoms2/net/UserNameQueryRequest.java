/*
 * Looks up a user by name: the name is stored as the value of a TextData, which writeBody
 * serializes through writeMessage whenever getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.TextData;

/**
 * Sends only the name to look up.
 */
public final class UserNameQueryRequest extends Request {
	private TextData body;

	public UserNameQueryRequest(String name) {
		body = new TextData().setValue(name);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_USER_NAME_QUERY.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
