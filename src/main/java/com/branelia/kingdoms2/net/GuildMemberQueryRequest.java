/*
 * Requests one page of a guild's member list as an IntPair, which the constructor fills once and
 * writeBody serializes whenever Request.getBody builds the body.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.IntPair;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends the guild id first and the page second.
 */
public final class GuildMemberQueryRequest extends Request {
	private IntPair body;

	public GuildMemberQueryRequest(int guildId, int page) {
		body = new IntPair().setFirst(guildId).setSecond(page);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_MEMBER_QUERY.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
