/*
 * Sends the given integer as the single value of a message under the lord fief-id query type, and
 * writeMessage writes that message as the body.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleValueMessage;

import java.io.OutputStream;

public final class LordFiefIdRequest extends Request {
	private SingleValueMessage payload;

	public LordFiefIdRequest(final int price_) {
		payload = new SingleValueMessage().setValue(price_);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_LORD_FIEFID_QUERY.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
