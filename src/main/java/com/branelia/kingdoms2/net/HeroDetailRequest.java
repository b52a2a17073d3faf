/*
 * Requests one hero's details by wrapping the hero id in a ULongMessage, which writeBody
 * serializes through Request.writeMessage each time getBody is called.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ULongMessage;

/**
 * Sends only the hero id.
 */
public final class HeroDetailRequest extends Request {
	private ULongMessage body;

	public HeroDetailRequest(long heroId) {
		body = new ULongMessage().setValue(heroId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_HERO_DETAIL.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
