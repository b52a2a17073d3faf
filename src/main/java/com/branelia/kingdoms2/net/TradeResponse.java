/*
 * Decodes a trade reply: the bytes are merged into a FourPartMessage, whose first part is kept as
 * the PlayerInfo and whose second is parsed into a RewardBundle.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.FourPartMessage;
import com.branelia.kingdoms2.proto.PlayerInfo;

/**
 * Holds the battle report and its rewards.
 */
public final class TradeResponse extends Response {
	/**
	 * Both stay null until readBody has parsed a reply.
	 */
	private PlayerInfo player;
	private RewardBundle rewards;

	public PlayerInfo getPlayer() {
		return player;
	}

	public RewardBundle getRewards() {
		return rewards;
	}

	@Override
	protected void parseBody(byte[] body) throws GameException {
		FourPartMessage msg = new FourPartMessage();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		player = msg.getFirst();
		rewards = RewardBundle.parse(msg.getSecond());
	}
}
