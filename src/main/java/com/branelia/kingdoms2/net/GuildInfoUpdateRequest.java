/*
 * Builds a guild-info update request that packs id, name, level and notice into the amount, label,
 * limit and detail fields of a StatRecord, which writeBody passes to writeMessage.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.StatRecord;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class GuildInfoUpdateRequest extends Request {
	private StatRecord body;

	public GuildInfoUpdateRequest(int id, String name, int level,
			String notice) {
		body = new StatRecord().setAmount(id).setLabel(name)
				.setLimit(level).setDetail(notice);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_INFO_UPDATE.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
