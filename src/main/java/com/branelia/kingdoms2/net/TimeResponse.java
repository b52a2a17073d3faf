/*
 * Decodes a UInt64Message2 body and keeps its value, which getTime returns.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.UInt64Message2;

public final class TimeResponse extends Response {
	private long time;

	public long getTime() {
		return this.time;
	}

	@Override
	public void parseBody(final byte[] body) {
		final UInt64Message2 msg = new UInt64Message2();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		this.time = msg.getValue();
	}
}
