/*
 * Requests a user data sync over a range: the constructor puts minValue and maxValue in a
 * RangeInfo, and writeBody serializes it under the user data sync type.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.RangeInfo;

import java.io.OutputStream;

public final class UserDataSynRequest extends Request {

	private RangeInfo request;
	public UserDataSynRequest(int minValue, int maxValue) {

		request = new RangeInfo().setMinValue(minValue).setMaxValue(maxValue);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_USER_DATA_SYN.getNumber();
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
		writeMessage(request, ostream);
	}
}
