/*
 * Decodes a WrappedDataMessage body into the RewardBundle that getPlayer returns.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.WrappedDataMessage;

public final class PlayerResponse2 extends Response {
	private RewardBundle player;

	public PlayerResponse2() {
		super();
	}

	public RewardBundle getPlayer() {
		return this.player;
	}

	@Override
	public void parseBody(final byte[] body) throws GameException {
		final WrappedDataMessage msg = new WrappedDataMessage();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		this.player = RewardBundle.parse(msg.getPayload());
		// The parsed bundle is also merged into the shared cityInfo, so parsing changes global
		// state as well.
		GameState.cityInfo.mergeItems(this.player);
	}
}
