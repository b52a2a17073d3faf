/*
 * Builds the login message from the account's password, the encoded RSA public key in GameContext
 * and a combined timestamp, and writes it under the login message type.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ByteString;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ByteUtils;
import com.branelia.kingdoms2.helper.DateUtil;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.TextMessage;

import java.io.OutputStream;

public final class LoginRequest extends Request {
	private TextMessage payload;

	/**
	 * target_ must not be null, since its password is read at once. The sequence value is passed
	 * before the post-increment advances it, and ByteUtils.makeLong joins it with the current
	 * timestamp.
	 */
	public LoginRequest(final LevelCache2 target_) {
		// the timestamp field combines the current time with the request sequence
		payload = new TextMessage().setText(target_.getPassword()).setData(
				ByteString.copyFrom(GameContext.rsaPublicKey.getEncoded()))
				.setTimestamp(
						ByteUtils.makeLong(DateUtil.currentTimestamp(),
								sequence++));
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_LOGIN.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
