/*
 * Requests reinforcement of a fief: the constructor puts the fief id and the hero id list into a
 * LongListAndIntMessage, and writeBody serializes it when getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.proto.LongListAndIntMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends the fief id as the long value and the reinforcing heroes as the long list.
 */
public final class ReinforceRequest extends Request {
	private LongListAndIntMessage body;

	public ReinforceRequest(long fiefId, List heroIds) {
		body = new LongListAndIntMessage().setLongValue(fiefId).setLongList(heroIds);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_REINFORCE.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
