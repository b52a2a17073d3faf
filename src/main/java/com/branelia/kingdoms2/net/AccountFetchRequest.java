/*
 * Builds an account fetch request whose NamedEntry body is filled once in the constructor. getType
 * supplies the message type and writeBody writes that body, so the content is fixed once the
 * request exists.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.NamedEntry;

/**
 * Sends the account type as the code, the channel as the level and the token as the name.
 */
public final class AccountFetchRequest extends Request {
	private NamedEntry body;

	public AccountFetchRequest(int type, int channel, String token) {
		body = new NamedEntry().setCode(type).setLevel(channel).setName(token);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_ACCOUNT_FETCH.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
