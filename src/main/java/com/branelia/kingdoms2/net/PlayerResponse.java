/*
 * Decodes a player reply by merging the payload into a SingleItem and parsing its item into the
 * RewardBundle that getPlayer returns; no shared state is touched.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.SingleItem;

public final class PlayerResponse extends Response {
	private RewardBundle player;

	public RewardBundle getPlayer() {
		return player;
	}

	@Override
	public void parseBody(byte[] payload) throws GameException {
		SingleItem r = new SingleItem();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		player = RewardBundle.parse(r.getItem());
	}
}
