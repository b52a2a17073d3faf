/*
 * Decodes a tech study reply by merging the bytes into a ListPairHolderMessage and parsing its
 * payload with RewardBundle.parse.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ListPairHolderMessage;

/**
 * Keeps the reward bundle of the study reply.
 */
public final class TechStudyResponse extends Response {
	/**
	 * Null until readBody has parsed a reply; getResult returns it unchanged.
	 */
	private RewardBundle result;

	public RewardBundle getResult() {
		return result;
	}

	@Override
	protected void parseBody(byte[] body) throws GameException {
		ListPairHolderMessage msg = new ListPairHolderMessage();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		result = RewardBundle.parse(msg.getPayload());
	}
}
