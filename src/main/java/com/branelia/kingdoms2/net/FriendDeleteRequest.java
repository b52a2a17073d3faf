/*
 * Builds a friend-delete request from a list of long player ids placed in a LongList body; getType
 * reports the friend-delete code, and writeBody hands the body to writeMessage.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.LongList;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;
import java.util.List;

public final class FriendDeleteRequest extends Request {

	private LongList body;

	public FriendDeleteRequest(List<Long> playerUds) {
		body = new LongList().setIds(playerUds);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_FRIEND_DEL.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}

}
