package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ByteString;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.PairPayload;

import java.io.OutputStream;

public final class AccountRestoreRequest2 extends Request {

	private PairPayload request;

	/**
	 * Sends key and value as the pair, the encoded bytes of GameContext.rsaPublicKey as data, and mac
	 * as the label.
	 */
	public AccountRestoreRequest2(int key, int value, String mac) {
		request = new PairPayload().setFirst(key).setSecond(
				value).setData(
				ByteString.copyFrom(GameContext.rsaPublicKey.getEncoded())).setLabel(mac);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_ACCOUNT_RESTORE2.getNumber();
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
		writeMessage(request, ostream);
	}
}
