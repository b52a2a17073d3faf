/*
 * Decodes a ProfileMessage2 body into a LevelCache built from its profile, config, summary and
 * status parts. It then passes the session's built detail to CacheManager.userLoader.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.LevelCache;
import com.branelia.kingdoms2.proto.ProfileMessage2;

public final class ServerLoginResponse extends Response {
	private LevelCache session;

	public ServerLoginResponse() {
		super();
	}

	public LevelCache getSession() {
		return this.session;
	}

	@Override
	public void parseBody(final byte[] body) throws GameException {
		final ProfileMessage2 msg = new ProfileMessage2();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		this.session = LevelCache.create(msg.getProfile(), msg.getConfig(), msg.getSummary(), msg.getStatus());
		// A failure in LevelCache.create leaves session unset, and the user loader is not updated.
		CacheManager.userLoader.updateAt(this.session.buildDetail());
	}
}
