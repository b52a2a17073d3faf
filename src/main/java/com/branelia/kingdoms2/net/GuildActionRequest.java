/*
 * Builds a guild action request by putting the guild id, price type and new name into a
 * NamedEntry's code, level and name. writeMessage serializes it when getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.NamedEntry;

/**
 * Sends the guild id as the code, the price type as the level and the new name as the name.
 */
public final class GuildActionRequest extends Request {
	private NamedEntry body;

	public GuildActionRequest(int guildId, int priceType, String newName) {
		body = new NamedEntry().setCode(guildId).setLevel(priceType).setName(newName);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_ACTION.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
