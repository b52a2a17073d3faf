/*
 * Requests one page of a guild ranking: the constructor fills an IntPairMessage once, and
 * writeBody serializes it through writeMessage when getBody is called.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.IntPairMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends the rank type first and the page second.
 */
public final class GuildRankRequest extends Request {
	private IntPairMessage body;

	public GuildRankRequest(int type, int page) {
		body = new IntPairMessage().setFirst(type).setSecond(page);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_RANK.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
