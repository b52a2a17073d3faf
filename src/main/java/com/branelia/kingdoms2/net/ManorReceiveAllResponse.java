/*
 * Decodes a CompoundData body. The summary becomes the RewardBundle from getManor, and the detail
 * replaces the shared cityInfo. Each owner entry updates its fief entry in the cache, and the item
 * list is kept in items.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.CompoundData;
import com.branelia.kingdoms2.proto.OwnerInfo;

import java.util.List;

public final class ManorReceiveAllResponse extends Response {
	private RewardBundle manor;
	private BuildingInfo troops;
	private List items;

	public RewardBundle getManor() {
		return this.manor;
	}

	@Override
	public void parseBody(final byte[] body) throws GameException {
		final CompoundData msg = new CompoundData();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		this.manor = RewardBundle.parse(msg.getSummary());
		this.troops = BuildingInfo.fromProto(msg.getDetail());
		GameState.cityInfo.copyFrom(this.troops);
		// Each OwnerInfo is written to the fief cache with a null MissionState. An empty entry
		// list updates nothing.
		for (final OwnerInfo owner : (List<OwnerInfo>) msg.getEntries()) {
			GameState.fiefs.updateEntry(ClanSummary.fromSource(owner), null);
		}
		// The message's item list is stored as it is returned.
		this.items = msg.getItems();
	}
}
