/*
 * Sends the MSG_REQ_OTHER_USER_HERO_INFO_QUERY request. Its body is a SequenceValues holding the
 * sequence number and an optional list of values.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SequenceValues;

import java.io.OutputStream;
import java.util.List;

public final class UserHeroInfoQueryRequest extends Request {
	private SequenceValues msg;

	public UserHeroInfoQueryRequest(final int seq, final List values) {
		super();
		this.msg = new SequenceValues().setSequence(seq);
		// A null or empty list leaves the values field unset. Only the sequence is always sent.
		if (values != null && !values.isEmpty()) {
			this.msg.setValues(values);
		}
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_OTHER_USER_HERO_INFO_QUERY.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
