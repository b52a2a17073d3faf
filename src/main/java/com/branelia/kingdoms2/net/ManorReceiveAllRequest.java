/*
 * Sends the MSG_REQ_MANOR_RECEIVE_ALL request with a BoolMessage2 body.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.BoolMessage2;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class ManorReceiveAllRequest extends Request {
	private BoolMessage2 msg;

	public ManorReceiveAllRequest() {
		super();
		// The flag is always sent as false, and this constructor takes no argument that could
		// change it.
		this.msg = new BoolMessage2().setFlag(false);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_MANOR_RECEIVE_ALL.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
