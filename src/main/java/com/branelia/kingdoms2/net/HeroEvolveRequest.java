/*
 * Builds a hero-evolve request with the player id as the long value and the knight id as the int
 * value of a LongIntRecordThree, written under the evolve message code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.LongIntRecordThree;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class HeroEvolveRequest extends Request {
	private LongIntRecordThree body;

	public HeroEvolveRequest(long playerUd, int knightId) {
		body = new LongIntRecordThree()
				.setLongValue(playerUd).setIntValue(knightId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_HERO_EVOLVE.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
