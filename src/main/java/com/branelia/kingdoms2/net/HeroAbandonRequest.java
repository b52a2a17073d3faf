/*
 * Builds a hero-abandon request around a ULongMessage body.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ULongMessage;

import java.io.OutputStream;

public final class HeroAbandonRequest extends Request {
	private ULongMessage body;

	public HeroAbandonRequest(long playerUd) {
		body = new ULongMessage();
		// The value is set only for a positive id, so a zero or negative id writes the body with
		// that field left unset.
		if(playerUd > 0)
			body.setValue(playerUd);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_HERO_ABANDON.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		super.writeMessage(body, out);
	}
}
