/*
 * Decodes a hero info reply: parseBody merges the bytes into an ItemList4, converts each
 * DetailResponse item into a Hero with Hero.fromProto, and appends each Hero to one list.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.proto.DetailResponse;
import com.branelia.kingdoms2.proto.ItemList4;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each entry of the reply into a Hero, in server order.
 */
public final class HeroInfoQueryResponse extends Response {
	/**
	 * The list starts empty and parseBody only appends to it, so a second readBody call adds to
	 * the earlier results.
	 */
	private List list = new ArrayList();

	public List getList() {
		return list;
	}

	@Override
	protected void parseBody(byte[] body) throws GameException {
		ItemList4 msg = new ItemList4();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		for (DetailResponse item : (List<DetailResponse>) msg.getItems()) {
			list.add(Hero.fromProto(item));
		}
	}
}
