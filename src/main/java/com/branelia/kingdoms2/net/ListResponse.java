/*
 * Decodes a ConfigHolder body into the list of entries that ArmyEntry.fromList builds from its
 * config part. The list is exposed raw through getList.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.proto.ConfigHolder;

import java.util.ArrayList;
import java.util.List;

public final class ListResponse extends Response {
	private List list;

	public List getList() {
		return this.list;
	}

	@Override
	protected void parseBody(final byte[] body) throws GameException {
		final ConfigHolder msg = new ConfigHolder();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		// Each parse makes a new list. A body without the config field gives an empty list, not
		// null, and getList returns null only before parseBody.
		this.list = new ArrayList();
		if (msg.hasConfig()) {
			this.list.addAll(ArmyEntry.fromList(msg.getConfig()));
		}
	}
}
