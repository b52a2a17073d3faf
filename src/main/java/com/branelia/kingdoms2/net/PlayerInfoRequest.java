/*
 * Requests player info keyed by a log id, which the constructor stores as the stamp of a
 * StampFlag; writeBody serializes it when getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.StampFlag;

/**
 * Sends the log id as the stamp.
 */
public final class PlayerInfoRequest extends Request {
	private StampFlag body;

	public PlayerInfoRequest(long logId) {
		body = new StampFlag().setStamp(logId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_PLAYER_INFO.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
