package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.GuildInviteRemoveMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

/**
 * Removes a guild invite. The guild id and member id go in the id and target fields.
 */
public final class GuildInviteRemoveRequest extends Request {

	private GuildInviteRemoveMessage body;

	public GuildInviteRemoveRequest(int guildId, int militaryId) {
		body = new GuildInviteRemoveMessage().setId(guildId)
				.setTarget(militaryId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_INVITE_REMOVE.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
