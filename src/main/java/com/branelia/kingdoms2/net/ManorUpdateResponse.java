/*
 * Decodes a SummaryDetailHolder body into a RewardBundle from the summary and a BuildingInfo from
 * the detail. Both are kept only in fields; no shared GameState is touched.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.SummaryDetailHolder;

public final class ManorUpdateResponse extends Response {
	private RewardBundle manor;
	private BuildingInfo troops;

	public RewardBundle getManor() {
		return this.manor;
	}

	@Override
	public void parseBody(final byte[] body) throws GameException {
		final SummaryDetailHolder msg = new SummaryDetailHolder();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		// Both getters return null until this has run.
		this.manor = RewardBundle.parse(msg.getSummary());
		this.troops = BuildingInfo.fromProto(msg.getDetail());
	}

	public BuildingInfo getTroops() {
		return this.troops;
	}
}
