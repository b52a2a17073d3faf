/*
 * Decodes the reply body as a DetailResponse2 and turns its detail into the reward bundle that
 * getResult returns; result stays null until parseBody succeeds.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.DetailResponse2;

public final class ItemBuyResponse2 extends Response {
	private RewardBundle result;

	public final RewardBundle getResult() {
		return result;
	}

	@Override
	protected final void parseBody(final byte[] stream_) throws GameException {
		final DetailResponse2 msg = new DetailResponse2();
		ProtobufIOUtil.mergeFrom(stream_, msg, msg);
		result = RewardBundle.parse(msg.getDetail());
	}
}
