/*
 * Sends the MSG_REQ_QUEST_FINISH request. Its body is an IndexRequest holding the given index.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.IndexRequest;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class QuestFinishRequest extends Request {
	private IndexRequest msg;

	public QuestFinishRequest(final int index) {
		super();
		this.msg = new IndexRequest().setIndex(index);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_QUEST_FINISH.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
