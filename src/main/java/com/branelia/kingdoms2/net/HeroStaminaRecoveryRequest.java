/*
 * Writes a resource delta under the stamina-recovery type; the message carries the skill id as its
 * count and, when one is set, the id as its time.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ResourceDelta;

import java.io.OutputStream;

public final class HeroStaminaRecoveryRequest extends Request {
	private ResourceDelta payload;

	public HeroStaminaRecoveryRequest(final long id_, final int skillId_) {
		payload = new ResourceDelta().setCount(skillId_);
		// the id is only sent when one is given
		if (id_ > 0) {
			// An id of zero or below leaves the time field unset, so the message carries only the
			// count.
			payload.setTime(id_);
		}
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_HERO_STAMINA_RECOVERY.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
