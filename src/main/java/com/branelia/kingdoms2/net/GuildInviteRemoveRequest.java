/*
 * Builds a guild invite-remove request from a guild id and a military id, carried as the first and
 * second fields of a UIntPairMessage under the invite-remove code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.UIntPairMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class GuildInviteRemoveRequest extends Request {

	private UIntPairMessage body;

	public GuildInviteRemoveRequest(int guildId, int militaryId) {
		body = new UIntPairMessage().setFirst(guildId)
				.setSecond(militaryId);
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
