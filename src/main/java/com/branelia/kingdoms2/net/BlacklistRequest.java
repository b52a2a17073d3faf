/*
 * Requests the blacklist itself. With an empty writeBody, getType alone tells it apart from the
 * add and delete requests.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;

/**
 * The request has no body; only the message type is sent.
 */
public final class BlacklistRequest extends Request {
	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_BLACKLIST.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
	}
}
