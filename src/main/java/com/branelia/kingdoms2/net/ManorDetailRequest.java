/*
 * Requests one manor's details by putting the int manor id in a ValueRequest. The constructor
 * builds it once, and writeBody serializes it when getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ValueRequest;

/**
 * Sends only the manor id.
 */
public final class ManorDetailRequest extends Request {
	private ValueRequest body;

	public ManorDetailRequest(int manorId) {
		body = new ValueRequest().setValue(manorId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_MANOR_DETAIL.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
