/*
 * Decodes a ranking reply by merging the bytes into an ItemListMessage6 and keeping its item list
 * as returned; getList gives null before readBody runs.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.ItemListMessage6;

import java.util.List;

/**
 * Holds the ranking groups of the reply.
 */
public final class RankListResponse extends Response {
	private List list;

	public List getList() {
		return list;
	}

	@Override
	protected void parseBody(byte[] body) {
		ItemListMessage6 msg = new ItemListMessage6();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		list = msg.getItems();
	}
}
