/*
 * Decodes a CountDetail reply into a reward bundle and an integer flag; isFlag is true only when
 * the count is exactly 1, so 0, 2 or any other value reads as false.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.CountDetail;

public final class HeroFlagResponse extends Response {
	private RewardBundle result;
	private int flag;

	public final RewardBundle getResult() {
		return result;
	}

	@Override
	protected final void parseBody(final byte[] stream_) throws GameException {
		final CountDetail msg = new CountDetail();
		ProtobufIOUtil.mergeFrom(stream_, msg, msg);
		result = RewardBundle.parse(msg.getDetail());
		this.flag = msg.getCount();
	}

	public final boolean isFlag() {
		return this.flag == 1;
	}
}
