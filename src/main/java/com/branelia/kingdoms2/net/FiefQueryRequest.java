/*
 * Builds a fief query request by packing its three arguments into a Resource message once in the
 * constructor. The fields are reused under other meanings, so their names in the message do not
 * describe the values they carry.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.Resource;

/**
 * Sends the fief id as the time, the type as the kind and the count as the amount.
 */
public final class FiefQueryRequest extends Request {
	private Resource body;

	public FiefQueryRequest(long fiefId, int type, int count) {
		body = new Resource().setTime(fiefId).setKind(type).setAmount(count);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_FIEF_QUERY.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
