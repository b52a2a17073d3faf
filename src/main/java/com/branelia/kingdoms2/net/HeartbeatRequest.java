/*
 * Builds a heartbeat request that carries the given list of integers as the values of a
 * UIntListMessage, written under the heartbeat message code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.UIntListMessage;

import java.io.OutputStream;
import java.util.List;

public final class HeartbeatRequest extends Request {
	private UIntListMessage body;

	public HeartbeatRequest(List<Integer> orders) {
		body = new UIntListMessage().setValues(orders);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_HEARTBEAT.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
