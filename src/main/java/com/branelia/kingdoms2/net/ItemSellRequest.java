/*
 * Writes the id as the timestamp and the skill id as the total of a timed count message, which
 * forms the body of an item-sell request.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.TimedCountMessage;

import java.io.OutputStream;

public final class ItemSellRequest extends Request {
	private TimedCountMessage payload;

	public ItemSellRequest(final long id_, final int skillId_) {
		payload = new TimedCountMessage().setTimestamp(id_).setTotal(skillId_);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_ITEM_SELL.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
