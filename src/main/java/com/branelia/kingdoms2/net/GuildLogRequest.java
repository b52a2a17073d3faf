/*
 * Requests one page of a guild's log; the CountMessage built in the constructor is serialized
 * again by writeBody each time getBody is called.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.CountMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends the page as the count and the guild id as the total.
 */
public final class GuildLogRequest extends Request {
	private CountMessage body;

	public GuildLogRequest(long guildId, int page) {
		body = new CountMessage().setCount(page).setTotal(guildId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_LOG.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
