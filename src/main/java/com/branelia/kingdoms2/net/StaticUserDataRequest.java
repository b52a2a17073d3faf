/*
 * Queries static user data: the constructor places the user data type, end and value in an
 * ItemGrant's state, amount and count fields, and writeBody serializes it under the static user
 * data query type.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.ItemGrant;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.UserDataType;

import java.io.OutputStream;

public final class StaticUserDataRequest extends Request {

	private ItemGrant request;

	public StaticUserDataRequest(UserDataType key, long end, int value) {

		request = new ItemGrant().setState(key)
				.setAmount(end).setCount(value);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_STATIC_USER_DATA_QUERY.getNumber();
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
		writeMessage(request, ostream);
	}
}
