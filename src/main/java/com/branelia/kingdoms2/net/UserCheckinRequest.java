/*
 * Sends a check-in that carries only its message type; writeBody writes nothing, so the body is
 * empty.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class UserCheckinRequest extends Request {

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_USER_CHECKIN.getNumber();
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
	}
}
