/*
 * Has the same body shape as BlacklistAddRequest. Only the message type returned by getType marks
 * it as a removal rather than an addition.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleValueMessage;

/**
 * Sends the id of the player taken off the blacklist.
 */
public final class BlacklistDelRequest extends Request {
	private SingleValueMessage body;

	public BlacklistDelRequest(int userId) {
		body = new SingleValueMessage().setValue(userId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_BLACKLIST_DEL.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
