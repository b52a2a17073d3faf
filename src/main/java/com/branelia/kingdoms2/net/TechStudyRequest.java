/*
 * Requests a tech study for a fief, carrying the tech type and the fief id in a CountMessage that
 * writeBody serializes through writeMessage when getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.CountMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends the tech type as the count and the fief id as the total.
 */
public final class TechStudyRequest extends Request {
	private CountMessage body;

	public TechStudyRequest(int techType, long fiefId) {
		body = new CountMessage().setCount(techType).setTotal(fiefId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_TECH_STUDY.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
