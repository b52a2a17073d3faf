/*
 * Builds a query message holding the given identity, the encoded bytes of the RSA public key in
 * GameContext and a flag set to true, then writes it as the body of an account-query request.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ByteString;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.NamedBlob;

import java.io.OutputStream;

public final class AccountQueryRequest extends Request {
	private NamedBlob payload;

	public AccountQueryRequest(final String identity_) {
		payload = new NamedBlob();
		payload.setName(identity_).setData(
				ByteString.copyFrom(GameContext.rsaPublicKey.getEncoded())).setFlag(
				true);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_ACCOUNT_QUERY.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
