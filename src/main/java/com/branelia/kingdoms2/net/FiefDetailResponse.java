/*
 * Decodes a fief detail reply into a result code and a RewardBundle, and only the bundle is
 * exposed through getFief.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ProgressInfo;

public final class FiefDetailResponse extends Response {
	private int result;
	private RewardBundle fief;

	public RewardBundle getFief() {
		return fief;
	}

	@Override
	public void parseBody(byte[] data) throws GameException {
		ProgressInfo src = new ProgressInfo();
		// Uses the schema from ProgressInfo.getSchema() instead of the message object itself.
		ProtobufIOUtil.mergeFrom(data, src, ProgressInfo.getSchema());
		result = src.getCode();
		fief = RewardBundle.parse(src.getDetail());
	}
}
