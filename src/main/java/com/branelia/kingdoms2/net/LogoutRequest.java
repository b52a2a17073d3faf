/*
 * Keeps the account to log out; when the body is written, it holds only that account's user id,
 * written as a raw int by ByteUtils rather than as a protobuf message.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.helper.ByteUtils;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class LogoutRequest extends Request {
	private LevelCache2 account;

	public LogoutRequest(final LevelCache2 target_) {
		account = target_;
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_LOGOUT.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		ByteUtils.writeInt(stream, account.getUserId());
	}
}
