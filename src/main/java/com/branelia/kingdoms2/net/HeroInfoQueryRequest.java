package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ValueListMessage;

/**
 * The hero ids are passed straight to the message.
 */
public final class HeroInfoQueryRequest extends Request {
	private ValueListMessage body;

	public HeroInfoQueryRequest(List heroIds) {
		body = new ValueListMessage().setValues(heroIds);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_HERO_INFO_QUERY.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
