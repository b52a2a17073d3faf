/*
 * Builds a hero enhance-finish request, storing the player id as the long value and the knight id
 * as the int value of a LongIntRecordOne, written under the enhance-finish code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.LongIntRecordOne;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class HeroEnhanceFinishRequest extends Request {
	private LongIntRecordOne body;

	public HeroEnhanceFinishRequest(long playerUd, int knightId) {
		body = new LongIntRecordOne().setLongValue(playerUd).setIntValue(
				knightId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_HERO_ENHANCE_FINISH.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
