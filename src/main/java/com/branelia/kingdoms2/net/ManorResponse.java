/*
 * Decodes a pair reply into a reward bundle from the first part and a manor building from the
 * second, and keeps both for the getters; it writes nothing to GameState. If the bundle parse
 * throws, manor keeps its previous value.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BuildingInfo;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.PairMessageB;

public final class ManorResponse extends Response {
	private RewardBundle account;
	private BuildingInfo manor;

	public final RewardBundle getAccount() {
		return account;
	}

	@Override
	public final void parseBody(final byte[] stream_) throws GameException {
		final PairMessageB pair = new PairMessageB();
		ProtobufIOUtil.mergeFrom(stream_, pair, pair);
		this.account = RewardBundle.parse(pair.getFirst());
		this.manor = BuildingInfo.fromProto(pair.getSecond());
	}

	public final BuildingInfo getManor() {
		return manor;
	}

}
