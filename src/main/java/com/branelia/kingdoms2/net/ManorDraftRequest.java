/*
 * Packs x, y, level and bid into the first through fourth values of a four-integer message, in
 * that order, and writes it as the body of a manor draft request.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.QuadUIntMessage;

import java.io.OutputStream;

public final class ManorDraftRequest extends Request {
	private QuadUIntMessage payload;

	public ManorDraftRequest(final int posX_, final int posY_,
			final int level_, final int bid_) {
		payload = new QuadUIntMessage().setFirstValue(posX_).setSecondValue(
				posY_).setThirdValue(level_).setFourthValue(bid_);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_MANOR_DRAFT.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
