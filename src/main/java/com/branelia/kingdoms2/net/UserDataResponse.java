/*
 * Decodes a wrapped reply into a RewardBundle, then merges it into the shared GameState city info,
 * so a parse also changes global state.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ObjectWrapper;

public final class UserDataResponse extends Response {

	private RewardBundle result;

	public final RewardBundle getResult() {
		return result;
	}

	@Override
	protected final void parseBody(byte[] data) throws GameException {
		ObjectWrapper r = new ObjectWrapper();
		ProtobufIOUtil.mergeFrom(data, r, r);
		this.result = RewardBundle.parse(r.getPayload());
		// This runs only after parse succeeds; a GameException from parse skips the merge.
		GameState.cityInfo.mergeItems(this.result);

	}
}
