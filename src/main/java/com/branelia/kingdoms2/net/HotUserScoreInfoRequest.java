/*
 * Sends the battle type as X and the page's current position as Y of a position message to ask for
 * hot-user score info. Only the position is read from the page, and a null page throws
 * NullPointerException.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.PositionMessage;

import java.io.OutputStream;

public final class HotUserScoreInfoRequest extends Request {
	private PositionMessage payload;

	public HotUserScoreInfoRequest(final int battleType, final PagedList page) {
		payload = new PositionMessage().setX(battleType)
				.setY(page.getPosition());
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_HOT_USER_SCORE_INFO_QUERY
				.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
