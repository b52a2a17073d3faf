/*
 * Builds a feedback request whose three strings are set once in the constructor and written as one
 * FeedbackMessage. Nothing here checks them, so any check for empty text must happen before
 * construction.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.FeedbackMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends a feedback title, its text and the contact the player left.
 */
public final class FeedbackRequest extends Request {
	private FeedbackMessage body;

	public FeedbackRequest(String title, String content, String contact) {
		body = new FeedbackMessage().setTitle(title).setContent(content).setContact(contact);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_FEEDBACK.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
