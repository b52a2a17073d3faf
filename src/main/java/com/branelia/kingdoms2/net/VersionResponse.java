package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.VersionResp;

/**
 * Exposes only the version number from the reply.
 */
public final class VersionResponse extends Response {

	private int version;

	public final int getVersion() {
		return version;
	}

	@Override
	public final void parse(byte[] data) {
		VersionResp r = new VersionResp();
		ProtobufIOUtil.mergeFrom(data, r, r);
		this.version = r.getVersion();
	}
}
