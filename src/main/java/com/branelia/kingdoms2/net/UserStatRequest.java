/*
 * Requests one stat type for a user: the type and the user id are set on a CountMessage once, and
 * writeBody serializes it whenever getBody is called.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.CountMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends the stat type as the count and the user id as the total.
 */
public final class UserStatRequest extends Request {
	private CountMessage body;

	public UserStatRequest(int type, long userId) {
		body = new CountMessage().setCount(type).setTotal(userId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_USER_STAT.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
