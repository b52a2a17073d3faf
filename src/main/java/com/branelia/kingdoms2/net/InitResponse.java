/*
 * Decodes the initial game reply from a five-part MultiPartMessage: alpha becomes the
 * RewardBundle, beta and epsilon two MissionStates, gamma a ClanSummary and delta a BuildingInfo.
 * Every part except the RewardBundle is written into GameState, so parsing this reply seeds the
 * shared fief and city data.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.MissionState;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.MultiPartMessage;

public final class InitResponse extends Response {
	private RewardBundle player;
	private MissionState castle;
	private ClanSummary army;
	private BuildingInfo map;

	public RewardBundle getPlayer() {
		return player;
	}

	@Override
	public void parseBody(byte[] payload) throws GameException {
		MultiPartMessage r = new MultiPartMessage();
		ProtobufIOUtil.mergeFrom(payload, r, r);

		player = RewardBundle.parse(r.getAlpha());

		castle = MissionState.fromMessage(r.getBeta());
		army = ClanSummary.fromSource(r.getGamma());
		map = BuildingInfo.fromProto(r.getDelta());
		// This first update pairs the clan summary with the beta state, and it must run before
		// castle is overwritten below.
		GameState.fiefs.updateEntry(army, castle);

		// the same field is reused for a second state that is applied without a clan
		castle = MissionState.fromMessage(r.getEpsilon());
		GameState.fiefs.updateEntry(null, castle);

		GameState.cityInfo.copyFrom(map);
	}
}
