/*
 * Decodes the reply to a post: the bytes are merged into an ObjectWrapper, and RewardBundle.parse
 * turns its payload into a RewardBundle.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ObjectWrapper;

/**
 * Keeps the reward bundle of the post reply.
 */
public final class MessagePostResponse extends Response {
	/**
	 * Null until readBody has run.
	 */
	private RewardBundle result;

	public RewardBundle getResult() {
		return result;
	}

	@Override
	protected void parseBody(byte[] body) throws GameException {
		ObjectWrapper msg = new ObjectWrapper();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		result = RewardBundle.parse(msg.getPayload());
	}
}
