/*
 * Decodes a player-refresh reply by merging the payload into an ItemRef and parsing its item into
 * the RewardBundle that getPlayer returns, with no change to shared state.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ItemRef;

public final class PlayerRefreshResponse extends Response {
	private RewardBundle player;

	public RewardBundle getPlayer() {
		return player;
	}

	@Override
	public void parseBody(byte[] payload) throws GameException {
		ItemRef r = new ItemRef();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		player = RewardBundle.parse(r.getItem());
	}
}
