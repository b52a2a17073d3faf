/*
 * Completes a login from the reply. The key bytes in the message become the AES key stored in
 * GameContext, the reply timestamp becomes the login time, and the account passed at construction
 * is updated in place.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.proto.InfoMessage2;

import javax.crypto.spec.SecretKeySpec;

public final class LoginResponse extends Response {
	private LevelCache2 account;
	
	public LoginResponse(final LevelCache2 source_) {
		super();
		account = source_;
	}

	public final LevelCache2 getAccount() {
		return account;
	}

	@Override
	protected final void parseBody(final byte[] stream_) {
		final InfoMessage2 msg = new InfoMessage2();
		ProtobufIOUtil.mergeFrom(stream_, msg, msg);
		final byte[] key = msg.getData().toByteArray();
		// SecretKeySpec throws IllegalArgumentException on an empty key array, so such a reply
		// fails here and leaves loginTime and the account unchanged.
		GameContext.aesKey = new SecretKeySpec(key, "AES");
		GameContext.loginTime = msg.getTimestamp();
		// The avatar image and the password are each set only when their field is present in the
		// reply.
		if (msg.hasEnvelope()) {
			if (msg.getEnvelope().hasExtra()) {
				account.setImage(msg.getEnvelope().getExtra().getLevel());
			}
			if (msg.getEnvelope().hasDetail()) {
				account.setPassword(msg.getEnvelope().getDetail().getValue());
			}
		}
	}
}
