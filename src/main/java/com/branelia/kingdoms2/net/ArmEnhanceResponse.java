/*
 * Decodes the enhance reply as a protobuf DetailCountMessage and keeps the bundle parsed from its
 * first field. getResult returns null until parseBody runs, and a GameException from
 * RewardBundle.parse propagates to the caller.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.DetailCountMessage;

/**
 * Keeps the reward bundle of the enhance reply.
 */
public final class ArmEnhanceResponse extends Response {
	private RewardBundle result;

	public RewardBundle getResult() {
		return result;
	}

	@Override
	protected void parseBody(byte[] body) throws GameException {
		DetailCountMessage msg = new DetailCountMessage();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		result = RewardBundle.parse(msg.getFirst());
	}
}
