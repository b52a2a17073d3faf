/*
 * Decodes a QuintMessage body. The first part becomes the RewardBundle from getManor. The second
 * and third parts update one fief entry, the fifth updates another with no ClanSummary, and the
 * fourth replaces the shared cityInfo.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.ClanSummary;
import com.branelia.kingdoms2.model.MissionState;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.QuintMessage;

public final class ManorMoveResponse extends Response {
	private RewardBundle manor;
	private ClanSummary fief;
	private MissionState lord;
	private BuildingInfo troops;

	public RewardBundle getManor() {
		return this.manor;
	}

	@Override
	public void parseBody(final byte[] body) throws GameException {
		final QuintMessage msg = new QuintMessage();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		this.manor = RewardBundle.parse(msg.getFirst());
		this.lord = MissionState.fromMessage(msg.getSecond());
		this.fief = ClanSummary.fromSource(msg.getThird());
		GameState.fiefs.updateEntry(this.fief, this.lord);
		// lord is reused here. From this line on it holds the fifth part's MissionState, not the
		// second's, and this entry is updated with a null ClanSummary.
		this.lord = MissionState.fromMessage(msg.getFifth());
		GameState.fiefs.updateEntry(null, this.lord);
		// The fourth part is parsed last, after both fief updates, and only then is it copied into
		// cityInfo.
		this.troops = BuildingInfo.fromProto(msg.getFourth());
		GameState.cityInfo.copyFrom(this.troops);
	}
}
