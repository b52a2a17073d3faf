/*
 * Builds a guild leader-assign request; the guild id and military id fill the first and second
 * fields of a UIntPairMessage, which is written under the leader-assign message code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.UIntPairMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class GuildLeaderAssignRequest extends Request {
	private UIntPairMessage body;

	public GuildLeaderAssignRequest(int guildId, int militaryId) {
		body = new UIntPairMessage().setFirst(guildId).setSecond(
				militaryId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_LEADER_ASSIGN
				.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
