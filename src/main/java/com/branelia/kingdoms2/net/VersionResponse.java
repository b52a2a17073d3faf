/*
 * Decodes a single unsigned-value message and keeps its value as version, which stays 0 until
 * parseBody runs.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.UintValueMessage;

public final class VersionResponse extends Response {

	private int version;

	public final int getVersion() {
		return version;
	}

	@Override
	public final void parseBody(byte[] data) {
		UintValueMessage r = new UintValueMessage();
		ProtobufIOUtil.mergeFrom(data, r, r);
		this.version = r.getValue();
	}
}
