/*
 * Decodes a nested-data reply and builds a RewardBundle from its payload; if RewardBundle.parse
 * throws GameException, result is left unchanged and the exception propagates.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.NestedDataMessage;

public final class UserBattleInfoResponse extends Response {

	private RewardBundle result;

	public final RewardBundle getResult() {
		return result;
	}

	@Override
	public final void parseBody(byte[] data) throws GameException {
		NestedDataMessage r = new NestedDataMessage();
		ProtobufIOUtil.mergeFrom(data, r, r);
		this.result = RewardBundle.parse(r.getPayload());
	}
}
