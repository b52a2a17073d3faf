/*
 * Requests info for several heroes at once: the constructor hands the id list to a LongList, and
 * writeBody serializes it when getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.proto.LongList;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * The hero ids (Long, as Hero.getId gives them) are passed straight to the message.
 */
public final class HeroInfoQueryRequest extends Request {
	private LongList body;

	public HeroInfoQueryRequest(List heroIds) {
		body = new LongList().setIds(heroIds);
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
