/*
 * Builds a fief-receive request; the constructor stores the city id as the count field of a
 * CountMessage3, which writeBody hands to writeMessage under the fief-receive code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.CountMessage3;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class FiefReceiveRequest extends Request {
	private CountMessage3 body = new CountMessage3();

	public FiefReceiveRequest(long cityId) {
		body.setCount(cityId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_FIEF_RECEIVE.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
