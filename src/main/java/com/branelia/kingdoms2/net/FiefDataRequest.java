/*
 * Builds a request for one fief's data. The long fief id is set once in the constructor and
 * written as the body each time writeBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.AmountMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends the fief id as the amount.
 */
public final class FiefDataRequest extends Request {
	private AmountMessage body;

	public FiefDataRequest(long fiefId) {
		body = new AmountMessage().setAmount(fiefId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_FIEF_DATA.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
