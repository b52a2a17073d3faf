/*
 * Builds a friend-add request whose ValueListMessage body holds the supplied player ids; getType
 * gives the friend-add code, and writeBody passes that body to writeMessage.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ValueListMessage;

import java.io.OutputStream;
import java.util.List;

public final class FriendAddRequest extends Request {

	private ValueListMessage body;

	public FriendAddRequest(List<Integer> playerUds) {
		body = new ValueListMessage().setValues(playerUds);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_FRIEND_ADD.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
