/*
 * Decodes the formation reply: parseBody merges the body bytes into a FourPartOptionalMessage,
 * keeps its first part as the player info and its third as the entry state, and parses its second
 * part into a RewardBundle.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.EntryInfo;
import com.branelia.kingdoms2.proto.FourPartOptionalMessage;
import com.branelia.kingdoms2.proto.PlayerInfo;

/**
 * Holds the battle report, its rewards and the entry state the battle left.
 */
public final class FormationResponse extends Response {
	/**
	 * All three fields stay null until readBody has parsed a reply, so the getters return null
	 * before then.
	 */
	private PlayerInfo player;
	private RewardBundle rewards;
	private EntryInfo building;

	public PlayerInfo getPlayer() {
		return player;
	}

	public RewardBundle getRewards() {
		return rewards;
	}

	public EntryInfo getBuilding() {
		return building;
	}

	@Override
	protected void parseBody(byte[] body) throws GameException {
		FourPartOptionalMessage msg = new FourPartOptionalMessage();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		player = msg.getFirst();
		rewards = RewardBundle.parse(msg.getSecond());
		building = msg.getThird();
	}
}
