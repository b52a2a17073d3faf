/*
 * Sends one long id as the single value of a message under the manor lay-down type; writeMessage
 * writes that message as the body.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleLongMessage;

import java.io.OutputStream;

public final class ManorLayDownRequest extends Request {
	private SingleLongMessage payload;

	public ManorLayDownRequest(final long id_) {
		payload = new SingleLongMessage();
		payload.setValue(id_);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_MANOR_LAY_DOWN.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
