/*
 * Requests a manor list of one type. The type goes into a SingleValueMessage built once in the
 * constructor and serialized by writeBody when getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleValueMessage;

/**
 * Sends only the list type.
 */
public final class ManorListRequest extends Request {
	private SingleValueMessage body;

	public ManorListRequest(int type) {
		body = new SingleValueMessage().setValue(type);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_MANOR_LIST.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
