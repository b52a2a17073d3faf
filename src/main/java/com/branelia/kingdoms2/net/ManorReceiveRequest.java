package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.UInt32Holder;

import java.io.OutputStream;

/**
 * Sends a single manor id as an unsigned 32-bit value to collect from that manor.
 */
public final class ManorReceiveRequest extends Request {
	private UInt32Holder msg;

	public ManorReceiveRequest(final int manorId) {
		super();
		this.msg = new UInt32Holder();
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
