/*
 * Decodes a PairMessageC body into a RewardBundle and a BuildingInfo, kept for getManor and
 * getTroops. Unlike ManorInfoResponse, it writes nothing to GameState.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.PairMessageC;

public final class ManorTroopResponse extends Response {
	private RewardBundle manor;
	private BuildingInfo troops;

	public RewardBundle getManor() {
		return this.manor;
	}

	@Override
	public void parseBody(final byte[] body) throws GameException {
		final PairMessageC msg = new PairMessageC();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		// Both getters return null until this has run.
		this.manor = RewardBundle.parse(msg.getFirst());
		this.troops = BuildingInfo.fromProto(msg.getSecond());
	}

	public BuildingInfo getTroops() {
		return this.troops;
	}
}
