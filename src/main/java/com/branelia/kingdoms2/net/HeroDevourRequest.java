/*
 * Builds a hero-devour request: the host id and a fixed int value of 1 go into a
 * LongListAndIntMessage.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.LongListAndIntMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;
import java.util.List;

public final class HeroDevourRequest extends Request {
	private LongListAndIntMessage body;

	public HeroDevourRequest(long host, List<Long> guests) {
		body = new LongListAndIntMessage().setLongValue(host).setIntValue(1);
		// A null guest list leaves the long list unset instead of passing null to the setter.
		if (guests != null) {
			body.setLongList(guests);
		}
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_HERO_DEVOUR.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
