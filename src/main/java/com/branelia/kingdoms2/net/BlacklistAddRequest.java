/*
 * Builds a request that adds a player to the blacklist. The user id is wrapped in a
 * SingleValueMessage once in the constructor, and each writeBody call writes that same message.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleValueMessage;

/**
 * Sends the id of the player put on the blacklist (the enemy list).
 */
public final class BlacklistAddRequest extends Request {
	private SingleValueMessage body;

	public BlacklistAddRequest(int userId) {
		body = new SingleValueMessage().setValue(userId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_BLACKLIST_ADD.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
