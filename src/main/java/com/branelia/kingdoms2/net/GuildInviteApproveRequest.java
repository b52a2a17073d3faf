/*
 * Builds a guild invite-approve request: a UIntPairMessage with the guild id in its first field
 * and the military value in its second, written under the invite-approve message code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.UIntPairMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class GuildInviteApproveRequest extends Request {
	private UIntPairMessage body;

	public GuildInviteApproveRequest(int guildId, int military) {
		body = new UIntPairMessage().setFirst(guildId).setSecond(
				military);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_INVITE_APPROVE
				.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
