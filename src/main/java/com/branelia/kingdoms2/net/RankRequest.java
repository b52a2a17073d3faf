/*
 * Requests a ranking page for an id, packed into the kind, amount, current and maximum fields of a
 * ProgressMessage; writeBody serializes it through writeMessage when getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ProgressMessage;

/**
 * Sends the rank type as the kind, the id as the amount, the page as the current value and the flag
 * as the maximum.
 */
public final class RankRequest extends Request {
	private ProgressMessage body;

	public RankRequest(int type, long id, int page, int flag) {
		body = new ProgressMessage().setKind(type).setAmount(id).setCurrent(page).setMaximum(flag);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_RANK.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
