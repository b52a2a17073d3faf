/*
 * Decodes the attack reply as a protobuf NestedDataMessage and parses its payload into a
 * RewardBundle. getTotalRewards returns null until parseBody runs, and a GameException from
 * parsing propagates to the caller.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.NestedDataMessage;

/**
 * Keeps the rewards the attack brought in.
 */
public final class AttackResponse extends Response {
	private RewardBundle totalRewards;

	public RewardBundle getTotalRewards() {
		return totalRewards;
	}

	@Override
	protected void parseBody(byte[] body) throws GameException {
		NestedDataMessage msg = new NestedDataMessage();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		totalRewards = RewardBundle.parse(msg.getPayload());
	}
}
