/*
 * Sends the MSG_REQ_MESSAGE_POST request. Its body is a PairPayload with the user id as first, the
 * text as label, and an optional type as second.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.PairPayload;

import java.io.OutputStream;

public final class MessagePostRequest extends Request {
	private PairPayload msg;

	public MessagePostRequest(final int userId, final int type, final String message) {
		super();
		this.msg = new PairPayload().setFirst(userId).setLabel(message);
		// A type of zero or less leaves the second field unset. For example, type 3 is sent but
		// type 0 is not.
		if (type > 0) {
			this.msg.setSecond(type);
		}
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_MESSAGE_POST.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
