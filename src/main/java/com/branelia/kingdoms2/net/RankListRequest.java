/*
 * Requests a ranking list of one type by putting the type in a SingleValueMessage, which writeBody
 * serializes through writeMessage whenever getBody is called.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SingleValueMessage;

/**
 * Sends only the rank type.
 */
public final class RankListRequest extends Request {
	private SingleValueMessage body;

	public RankListRequest(int type) {
		body = new SingleValueMessage().setValue(type);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_RANK_LIST.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
