/*
 * Builds the skill learn request by filling the min, max and total of a ScoreRange once in the
 * constructor; writeBody serializes it each time getBody is called.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ScoreRange;

/**
 * Sends the type as the min, the area id as the max and the target id as the total.
 */
public final class SkillLearnRequest extends Request {
	private ScoreRange body;

	public SkillLearnRequest(int type, int areaId, long targetId) {
		body = new ScoreRange().setMin(type).setMax(areaId).setTotal(targetId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_SKILL_LEARN.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
