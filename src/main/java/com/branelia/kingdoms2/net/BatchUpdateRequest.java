/*
 * Builds a batch update request from two lists set once in the constructor into a ListPairMessage.
 * getType gives the batch update message type, and writeBody writes that pair message each time it
 * runs.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.proto.ListPairMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * The cache types go in the primary list and the cache ids in the secondary one.
 */
public final class BatchUpdateRequest extends Request {
	private ListPairMessage body;

	public BatchUpdateRequest(List cacheTypes, List cacheIds) {
		body = new ListPairMessage().setPrimary(cacheTypes).setSecondary(cacheIds);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_BATCH_UPDATE.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
