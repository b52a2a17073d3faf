/*
 * Asks for the rich guild version: the constructor wraps position in a PositionRequest, and
 * writeBody serializes that message under the rich guild version query type.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.PositionRequest;

import java.io.OutputStream;

public final class RichGuildVersionRequest extends Request {

	private PositionRequest request;

	public RichGuildVersionRequest(int position) {
		request = new PositionRequest().setPosition(position);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_RICH_GUILD_VERSION_QUERY.getNumber();
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
		writeMessage(request, ostream);
	}
}
