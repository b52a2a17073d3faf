/*
 * Sends the MSG_REQ_RICH_OTHER_USER_INFO_QUERY request. Its body is a CountMessage holding the
 * given count and total, both always set.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.CountMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class RichOtherUserInfoQueryRequest extends Request {
	private CountMessage msg;

	public RichOtherUserInfoQueryRequest(final int count, final long total) {
		super();
		this.msg = new CountMessage().setCount(count).setTotal(total);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_RICH_OTHER_USER_INFO_QUERY.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
