/*
 * Decodes a guild-action reply by merging the payload into a CountedItem; its count becomes code,
 * and its item is parsed into the RewardBundle that getPlayer returns. Shared state is not
 * touched.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.CountedItem;

public final class GuildActionResponse extends Response {
	private int code;
	private RewardBundle player;

	public int getCode() {
		return code;
	}

	@Override
	public void parseBody(byte[] payload) throws GameException {
		CountedItem r = new CountedItem();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		code = r.getCount();
		player = RewardBundle.parse(r.getItem());
	}

	public RewardBundle getPlayer() {
		return player;
	}

}
