/*
 * Requests info for a list of users by handing the id list to an IdList2 in the constructor;
 * writeBody serializes it when getBody builds the body.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.proto.IdList2;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * The user ids are passed straight to the message.
 */
public final class UserInfoQueryRequest extends Request {
	private IdList2 body;

	public UserInfoQueryRequest(List userIds) {
		body = new IdList2().setIds(userIds);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_USER_INFO_QUERY.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
