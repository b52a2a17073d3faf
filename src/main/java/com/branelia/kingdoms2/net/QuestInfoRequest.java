/*
 * Requests one quest's info. The quest id becomes the index of an IndexRequest, built once in the
 * constructor and serialized by writeBody whenever getBody runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.IndexRequest;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends the quest id as the index.
 */
public final class QuestInfoRequest extends Request {
	private IndexRequest body;

	public QuestInfoRequest(int questId) {
		body = new IndexRequest().setIndex(questId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_QUEST_INFO.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
