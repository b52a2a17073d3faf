/*
 * Decodes a user stat reply by merging the body bytes straight into a fresh UserStats, which
 * getUserStat returns without conversion.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.UserStats;

/**
 * The reply message is kept as it is.
 */
public final class UserStatResponse extends Response {
	private UserStats userStat;

	public UserStats getUserStat() {
		return userStat;
	}

	@Override
	protected void parseBody(byte[] body) {
		userStat = new UserStats();
		ProtobufIOUtil.mergeFrom(body, userStat, userStat);
	}
}
