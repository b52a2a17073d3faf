/*
 * Sends a request to add a favorite fief, identified only by a long time value carried in a
 * TimeMessage.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.TimeMessage;

import java.io.OutputStream;

public final class FavoriteFiefAddRequest extends Request {

	private TimeMessage request;

	public FavoriteFiefAddRequest(long time) {
		request = new TimeMessage();
		// The value is stored in the message's time field, and writeBody serializes this message.
		request.setTime(time);
	}

	@Override
	public short getType() {
		return (short)MessageType.MSG_REQ_FAVORITE_FIEF_ADD.getNumber();
	}

	@Override
	protected void writeBody(OutputStream bao) {
		writeMessage(request, bao);
	}

}
