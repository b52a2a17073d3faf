package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.CastleStateMessage;

/**
 * Decodes castle state. It replaces the buildings in GameState, then updates the fief with the
 * clan only and passes no mission state.
 */
public final class CastleStateResponse extends Response {
	private RewardBundle player;
	private BuildingInfo map;
	private ClanSummary army;

	public RewardBundle getPlayer() {
		return player;
	}

	@Override
	public void decode(byte[] payload) throws GameException {
		CastleStateMessage r = new CastleStateMessage();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		player = RewardBundle.parse(r.getPayload());
		map = BuildingInfo.fromProto(r.getDetail());
		army = ClanSummary.fromSource(r.getExtra());
		GameState.cityInfo.updateBuildings(map);
		// Passing null as the second argument means no mission state is applied here.
		GameState.fiefs.updateFief(army, null);
	}
}
