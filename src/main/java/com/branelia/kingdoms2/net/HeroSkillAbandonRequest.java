/*
 * Packs a long id and an int skill id into the long and int fields of one record message and
 * writes it as the body of a skill-abandon request.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.LongIntRecordFour;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class HeroSkillAbandonRequest extends Request {
	private LongIntRecordFour payload;

	public HeroSkillAbandonRequest(final long id_, final int skillId_) {
		payload = new LongIntRecordFour().setLongValue(id_).setIntValue(
				skillId_);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_HERO_SKILL_ABANDON.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
