/*
 * Decodes a reply body into a NamedValue message and keeps the account built from its total and
 * label, which getAccount returns.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.proto.NamedValue;

public final class AccountInfoResponse extends Response {
	private LevelCache2 account;

	public final LevelCache2 getAccount() {
		return account;
	}

	@Override
	protected final void parseBody(final byte[] stream_) {
		final NamedValue item = new NamedValue();
		ProtobufIOUtil.mergeFrom(stream_, item, item);
		account = new LevelCache2(item.getTotal(), item.getLabel());
	}
}
