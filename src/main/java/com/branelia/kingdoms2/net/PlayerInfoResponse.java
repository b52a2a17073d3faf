/*
 * Decodes a player info reply by merging the bytes into a RewardPayload and keeping its reward
 * part, a PlayerInfo. getPlayerInfo returns null until readBody has run.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.PlayerInfo;
import com.branelia.kingdoms2.proto.RewardPayload;

/**
 * Holds the player info of the reply.
 */
public final class PlayerInfoResponse extends Response {
	private PlayerInfo playerInfo;

	public PlayerInfo getPlayerInfo() {
		return playerInfo;
	}

	@Override
	protected void parseBody(byte[] body) {
		RewardPayload msg = new RewardPayload();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		playerInfo = msg.getReward();
	}
}
