/*
 * Builds a guild-build request from a guild name; the NameValue body always carries the value 1
 * beside the name and is written under the guild-build code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.NameValue;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class GuildBuildRequest extends Request {
	private NameValue body;

	public GuildBuildRequest(String name) {
		body = new NameValue().setName(name).setValue(1);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GUILD_BUILD.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
