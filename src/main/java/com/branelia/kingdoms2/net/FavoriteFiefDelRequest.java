/*
 * Sends a request to delete a favorite fief, carrying the long argument in a TimeValue.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.TimeValue;

import java.io.OutputStream;

public final class FavoriteFiefDelRequest extends Request {

	private TimeValue request;

	public FavoriteFiefDelRequest(long time) {
		request = new TimeValue();
		// The argument goes into the expiry field, not a time field as in the add request.
		request.setExpiry(time);
	}

	@Override
	public short getType() {
		return (short)MessageType.MSG_REQ_FAVORITE_FIEF_DEL.getNumber();
	}

	@Override
	protected void writeBody(OutputStream bao) {
		writeMessage(request, bao);
	}

}
