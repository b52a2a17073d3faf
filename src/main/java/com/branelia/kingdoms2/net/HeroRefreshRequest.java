/*
 * Sends the two given integers, in order, as the first and second fields of a pair message under
 * the hero-refresh message type.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.UIntPairMessage;

import java.io.OutputStream;

public final class HeroRefreshRequest extends Request {
	private UIntPairMessage payload;

	public HeroRefreshRequest(final int first_, final int second_) {
		payload = new UIntPairMessage().setFirst(first_).setSecond(second_);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_HERO_REFRESH.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
