/*
 * Decodes a machine-play reply into reward ids, a reward bundle, a count and an optional extra
 * value. It merges the bundle into the shared city info and updates the shared read log.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.IdListMessage;

import java.util.List;

public final class MachinePlayResponse extends Response {
	private List rewards;
	private RewardBundle account;
	private BuildingInfo drawInfo;
	private int count;
	private int extra;

	public final List getRewards() {
		return rewards;
	}

	public final RewardBundle getAccount() {
		return account;
	}

	public final BuildingInfo getDrawInfo() {
		return drawInfo;
	}

	public final int getCount() {
		return count;
	}

	public final int getExtra() {
		return extra;
	}

	@Override
	protected final void parseBody(final byte[] stream_) throws GameException {
		final IdListMessage msg = new IdListMessage();
		ProtobufIOUtil.mergeFrom(stream_, msg, msg);
		this.rewards = msg.getIds();
		this.account = RewardBundle.parse(msg.getDetail());
		GameState.cityInfo.mergeItems(account);
		count = msg.getFirst();
		// If both second and third arrive, the third block runs last, so logId ends at 0 and
		// logCount at the third value; if only second arrives, logCount is reset to 0.
		if (msg.hasSecond()) {
			GameState.readLog.logId = msg.getSecond();
			GameState.readLog.logCount = 0;
		}
		if (msg.hasThird()) {
			GameState.readLog.logId = 0;
			GameState.readLog.logCount = msg.getThird();
		}
		// The log cache is saved even when neither field arrived.
		GameState.readLog.save();
		
		// If the fourth field is absent, extra keeps its previous value, which is 0 on a fresh
		// response.
		if (msg.hasFourth()) {
			extra = msg.getFourth();
		}
	}
}
