/*
 * Hands the id list to an IdList in the constructor; writeBody serializes it through
 * Request.writeMessage each time getBody is called.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.proto.IdList;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Queries the records of the given ids.
 */
public final class UserQueryRequest extends Request {
	private IdList body;

	public UserQueryRequest(List ids) {
		body = new IdList().setIds(ids);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_USER_QUERY.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
