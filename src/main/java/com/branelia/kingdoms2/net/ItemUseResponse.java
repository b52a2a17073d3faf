/*
 * Applies an item-use reply to shared state. Heroes among the units are added to the army cache, a
 * status that is present replaces the city info, and the reward detail becomes result.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.UnitReport;

public final class ItemUseResponse extends Response {
	private RewardBundle result;

	public final RewardBundle getResult() {
		return result;
	}

	@Override
	protected final void parseBody(final byte[] stream_) throws GameException {
		final UnitReport msg = new UnitReport();
		ProtobufIOUtil.mergeFrom(stream_, msg, msg);
		if (msg.hasUnits()) {
			for (int i = 0; i < msg.getUnitCount(); i++) {
				// Only units whose detail has a hero value above zero become heroes; a zero or
				// negative value skips the unit.
				if (msg.getUnit(i).getDetail().getHero() > 0) {
					GameState.armies.addHero(Hero.fromProto(msg.getUnit(i)));
				}
			}
		}
		if (msg.hasStatus()) {
			GameState.cityInfo.copyFrom(BuildingInfo.fromProto(msg
					.getStatus()));
		}

		result = RewardBundle.parse(msg.getInfo());
	}
}
