/*
 * Builds a user-stat-data request whose IntList body holds the given integers, written through the
 * inherited writeMessage under MSG_REQ_USER_STAT_DATA2.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.IntList;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;
import java.util.List;

public final class UserStatDataRequest extends Request {

	private IntList body;

	public UserStatDataRequest(List<Integer> combine) {
		body = new IntList().setValues(combine);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_USER_STAT_DATA2.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		super.writeMessage(body, out);
	}
}
