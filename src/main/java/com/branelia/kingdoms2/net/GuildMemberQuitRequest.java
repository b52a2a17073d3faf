/*
 * Builds a guild member-quit request whose ValueRequest body holds only the guild id; getType
 * reports the member-quit code, and writeBody passes the body on to writeMessage.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.ValueRequest;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class GuildMemberQuitRequest extends Request {
	private ValueRequest body;

	public GuildMemberQuitRequest(int guildId) {
		body = new ValueRequest().setValue(guildId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_MEMBER_QUIT.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
