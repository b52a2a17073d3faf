/*
 * Sends the mail read request: the mail id is wrapped in a ULongMessage, which writeBody
 * serializes through writeMessage whenever getBody is called.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ULongMessage;

/**
 * Sends only the mail id.
 */
public final class MailReadRequest extends Request {
	private ULongMessage body;

	public MailReadRequest(long mailId) {
		body = new ULongMessage().setValue(mailId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_MAIL_READ.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
