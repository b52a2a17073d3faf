/*
 * Sends the MSG_REQ_OTHER_LORD_TROOP_INFO_QUERY request. Its body is a ValueRequest carrying the
 * given user id as its value.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ValueRequest;

import java.io.OutputStream;

public final class LordTroopInfoQueryRequest extends Request {
	private ValueRequest msg;

	public LordTroopInfoQueryRequest(final int userId) {
		super();
		this.msg = new ValueRequest().setValue(userId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_OTHER_LORD_TROOP_INFO_QUERY.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
