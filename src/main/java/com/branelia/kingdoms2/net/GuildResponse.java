/*
 * Decodes a guild reply by merging the payload into an ItemReward; its item is parsed into a
 * RewardBundle and its unit into a General, which getPlayer and getGuild return. Nothing is
 * written to shared state.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.General;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ItemReward;

public final class GuildResponse extends Response {
	private General guild;
	private RewardBundle player;

	public General getGuild() {
		return guild;
	}

	@Override
	public void parseBody(byte[] payload) throws GameException {
		ItemReward r = new ItemReward();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		player = RewardBundle.parse(r.getItem());
		guild = General.fromUnit(r.getUnit());
	}

	public RewardBundle getPlayer() {
		return player;
	}
}
