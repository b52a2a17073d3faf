/*
 * Builds a guild member-remove request with the guild id first and the military id second in a
 * UIntPairMessage, which writeBody hands to writeMessage under the member-remove code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.UIntPairMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class GuildMemberRemoveRequest extends Request {
	private UIntPairMessage body;

	public GuildMemberRemoveRequest(int guildId, int militaryId) {
		body = new UIntPairMessage().setFirst(guildId).setSecond(
				militaryId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_MEMBER_REMOVE.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
