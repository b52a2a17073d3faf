/*
 * Decodes a PairPayload2 body. The body part goes to the shared GameState.notices handler, and the
 * header becomes the RewardBundle that getFief returns.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.PairPayload2;

public final class FiefResponse2 extends Response {
	private RewardBundle fief;

	public RewardBundle getFief() {
		return this.fief;
	}

	@Override
	protected void parseBody(final byte[] body) throws GameException {
		final PairPayload2 msg = new PairPayload2();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		// Notices are handled before the header is parsed, so they have already been dispatched if
		// RewardBundle.parse then throws.
		GameState.notices.handle(msg.getBody());
		this.fief = RewardBundle.parse(msg.getHeader());
	}
}
