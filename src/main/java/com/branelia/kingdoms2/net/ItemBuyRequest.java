/*
 * Writes a size message whose width is the level and whose height is the kind as the body of an
 * item-buy request.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SizeMessage;

import java.io.OutputStream;

public final class ItemBuyRequest extends Request {
	private SizeMessage payload;

	public ItemBuyRequest(final int level_, final int kind_) {
		payload = new SizeMessage().setWidth(level_).setHeight(kind_);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_ITEM_BUY.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
