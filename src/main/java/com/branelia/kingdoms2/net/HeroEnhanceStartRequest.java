/*
 * Builds a hero enhance-start request; the player id and knight id fill the long and int values of
 * a LongIntRecordTwo, which writeBody hands to writeMessage under the enhance-start code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.LongIntRecordTwo;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class HeroEnhanceStartRequest extends Request {
	private LongIntRecordTwo body;

	public HeroEnhanceStartRequest(long playerUd, int knightId) {
		body = new LongIntRecordTwo().setLongValue(playerUd).setIntValue(
				knightId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_HERO_ENHANCE_START.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
