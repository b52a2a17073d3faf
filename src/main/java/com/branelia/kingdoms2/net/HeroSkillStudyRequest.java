/*
 * Packs the id, skill id and gold into the time, count and level fields of a resource snapshot
 * message, in that order, and writes it as the skill-study request body.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ResourceSnapshot2;

import java.io.OutputStream;

public final class HeroSkillStudyRequest extends Request {
	private ResourceSnapshot2 payload;

	public HeroSkillStudyRequest(final long id_, final int skillId_,
			final int gold_) {
		payload = new ResourceSnapshot2().setTime(id_).setCount(skillId_)
				.setLevel(gold_);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_HERO_SKILL_STUDY.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
