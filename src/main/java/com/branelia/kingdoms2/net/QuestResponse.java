/*
 * Decodes a SummaryHolder body and parses its summary into the RewardBundle that getQuest returns.
 * getQuest is null until parseBody has run.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.SummaryHolder;

public final class QuestResponse extends Response {
	private RewardBundle quest;

	public RewardBundle getQuest() {
		return this.quest;
	}

	@Override
	protected void parseBody(final byte[] body) throws GameException {
		final SummaryHolder msg = new SummaryHolder();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		this.quest = RewardBundle.parse(msg.getSummary());
	}
}
