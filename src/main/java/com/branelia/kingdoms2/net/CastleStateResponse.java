/*
 * Decodes a castle-state reply by merging the payload into a ListPairProfileOwnerMessage and
 * turning its three parts into a RewardBundle, a BuildingInfo and a ClanSummary. parseBody then
 * copies the building data into GameState.cityInfo and passes the clan summary, with no mission
 * state, to GameState.fiefs, so reading this reply changes shared game state.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ListPairProfileOwnerMessage;

public final class CastleStateResponse extends Response {
	private RewardBundle player;
	private BuildingInfo map;
	private ClanSummary army;

	public RewardBundle getPlayer() {
		return player;
	}

	@Override
	public void parseBody(byte[] payload) throws GameException {
		ListPairProfileOwnerMessage r = new ListPairProfileOwnerMessage();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		player = RewardBundle.parse(r.getPayload());
		map = BuildingInfo.fromProto(r.getDetail());
		army = ClanSummary.fromSource(r.getExtra());
		GameState.cityInfo.copyFrom(map);
		GameState.fiefs.updateEntry(army, null);
	}
}
