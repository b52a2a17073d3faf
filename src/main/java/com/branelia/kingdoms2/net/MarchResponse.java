/*
 * Decodes a march reply: parseBody merges the bytes into a WrappedDataMessage and parses its
 * payload into a RewardBundle, which getTotalRewards returns.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.WrappedDataMessage;

/**
 * Keeps the rewards the march brought in.
 */
public final class MarchResponse extends Response {
	/**
	 * Stays null until readBody has parsed a reply.
	 */
	private RewardBundle totalRewards;

	public RewardBundle getTotalRewards() {
		return totalRewards;
	}

	@Override
	protected void parseBody(byte[] body) throws GameException {
		WrappedDataMessage msg = new WrappedDataMessage();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		totalRewards = RewardBundle.parse(msg.getPayload());
	}
}
