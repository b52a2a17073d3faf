/*
 * Sends the MSG_REQ_MANOR_POP_RECOVER request. The type alone carries it, since writeBody writes
 * nothing.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class ManorPopRecoverRequest extends Request {
	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_MANOR_POP_RECOVER.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
	}
}
