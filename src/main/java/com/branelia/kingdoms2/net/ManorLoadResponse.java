package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.MissionState;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.QuadMessageA;

/**
 * Parses all four parts of the reply before changing any shared state, so a parse failure leaves
 * the state untouched.
 */
public final class ManorLoadResponse extends Response {
	private RewardBundle account;

	public final RewardBundle getAccount() {
		return account;
	}

	@Override
	public final void parseBody(final byte[] stream_) throws GameException {
		final QuadMessageA msg = new QuadMessageA();
		ProtobufIOUtil.mergeFrom(stream_, msg, msg);
		this.account = RewardBundle.parse(msg.getFirst());
		final BuildingInfo mine = BuildingInfo.fromProto(msg.getSecond());
		final ClanSummary clan = ClanSummary.fromSource(msg.getThird());
		final MissionState status = MissionState.fromMessage(msg.getFourth());
		// The laid city's fief is stored before the building update, which refreshes the fiefs
		// from the new city (a city not yet laid has none to refresh).
		GameState.fiefs.updateEntry(clan, status);
		GameState.cityInfo.copyFrom(mine);
	}
}
