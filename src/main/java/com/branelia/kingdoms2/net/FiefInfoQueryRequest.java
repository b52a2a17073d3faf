/*
 * Sends the MSG_REQ_OTHER_FIEF_INFO_QUERY request. Its body is a SingleLongMessage whose value is
 * the fief id passed to the constructor.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleLongMessage;

import java.io.OutputStream;

public final class FiefInfoQueryRequest extends Request {
	private SingleLongMessage msg;

	public FiefInfoQueryRequest(final long fiefId) {
		super();
		this.msg = new SingleLongMessage().setValue(fiefId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_OTHER_FIEF_INFO_QUERY.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
