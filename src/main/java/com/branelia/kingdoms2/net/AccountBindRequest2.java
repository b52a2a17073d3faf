/*
 * Builds an account-bind request whose body is a TypedText carrying the binding type and the
 * account string; getType reports the account-bind message code, and writeBody hands the prepared
 * body to writeMessage.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.BindingType;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.TypedText;

import java.io.OutputStream;

public final class AccountBindRequest2 extends Request {

	private TypedText body;

	public AccountBindRequest2(BindingType type, String account) {
		body = new TypedText().setType(type).setText(
				account);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_ACCOUNT_BIND.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
