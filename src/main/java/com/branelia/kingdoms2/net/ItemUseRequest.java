/*
 * Packs level, kind, gain and attr into the kind, amount, current and maximum fields of a progress
 * message, in that order, and writes it as the item-use body. The long kind goes to amount.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ProgressMessage;

import java.io.OutputStream;

public final class ItemUseRequest extends Request {
	ProgressMessage payload;

	public ItemUseRequest(final int level_, final long kind_, final int gain_,
			final int attr_) {
		payload = new ProgressMessage().setKind(level_).setAmount(kind_)
				.setCurrent(gain_).setMaximum(attr_);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_ITEM_USE.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
