/*
 * Decodes a QuadMessageB body. The first part becomes the RewardBundle from getManor. The third
 * and fourth parts update one shared fief entry, and the second part's BuildingInfo replaces the
 * shared cityInfo.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.MissionState;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.QuadMessageB;

public final class ManorInfoResponse extends Response {
	private RewardBundle manor;

	public RewardBundle getManor() {
		return this.manor;
	}

	@Override
	public void parseBody(final byte[] body) throws GameException {
		final QuadMessageB msg = new QuadMessageB();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		this.manor = RewardBundle.parse(msg.getFirst());
		// The building info is decoded here but copied into cityInfo only at the end, after the
		// fief cache is updated.
		final BuildingInfo troops = BuildingInfo.fromProto(msg.getSecond());
		// refreshCurrent runs before updateEntry, so the new ClanSummary and MissionState are
		// written after it. Keep this order.
		GameState.fiefs.refreshCurrent();
		final ClanSummary fief = ClanSummary.fromSource(msg.getThird());
		final MissionState lord = MissionState.fromMessage(msg.getFourth());
		GameState.fiefs.updateEntry(fief, lord);
		// Unlike ManorTroopResponse, this class keeps no troops field, so the decoded info is
		// reachable only through cityInfo.
		GameState.cityInfo.copyFrom(troops);
	}
}
