/*
 * Decodes the reply as a protobuf BattleLogListMessage and keeps its item list. getList returns
 * null until parseBody has run.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.BattleLogListMessage;

import java.util.List;

/**
 * Holds the battle log entries of the reply.
 */
public final class BattleLogListResponse extends Response {
	private List list;

	public List getList() {
		return list;
	}

	@Override
	protected void parseBody(byte[] body) {
		BattleLogListMessage msg = new BattleLogListMessage();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		list = msg.getItems();
	}
}
