/*
 * Sends the MSG_REQ_MANOR_RECEIVE request. Its body is a ValueRequest whose value is the given
 * manor id.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ValueRequest;

import java.io.OutputStream;

public final class ManorReceiveRequest extends Request {
	private ValueRequest msg;

	public ManorReceiveRequest(final int manorId) {
		super();
		this.msg = new ValueRequest();
		this.msg.setValue(manorId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_MANOR_RECEIVE.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
