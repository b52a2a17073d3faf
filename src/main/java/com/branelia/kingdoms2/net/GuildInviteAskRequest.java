/*
 * Builds a guild invite-ask request; id, target and text are stored in an Entry3 as its id, count
 * and title, and writeBody hands that body to writeMessage.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.Entry3;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class GuildInviteAskRequest extends Request {
	private Entry3 body;

	public GuildInviteAskRequest(int id, int target, String text) {
		body = new Entry3().setId(id).setCount(
				target).setTitle(text);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_INVITE_ASK.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
