/*
 * Asks for rich guild info: the constructor stores addr in the slot field of a SlotRequest, and
 * writeBody serializes that message under the rich guild info query type.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.SlotRequest;

import java.io.OutputStream;

public final class RichGuildInfoRequest extends Request {

	private SlotRequest request;

	public RichGuildInfoRequest(int addr) {
		request = new SlotRequest().setSlot(addr);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_RICH_GUILD_INFO_QUERY.getNumber();
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
		writeMessage(request, ostream);
	}
}
