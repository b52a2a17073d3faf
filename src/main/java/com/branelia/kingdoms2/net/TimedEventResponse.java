/*
 * Decodes a timed-event reply from an ItemList3 into plain fields, each exposed by a getter.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.ItemList3;

import java.util.ArrayList;
import java.util.List;

public final class TimedEventResponse extends Response {
	private int code;
	private int level;
	private long startTime;
	private long endTime;
	private int count;
	private List items;

	public int getCode() {
		return code;
	}

	@Override
	protected void parseBody(byte[] payload) {
		ItemList3 r = new ItemList3();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		// The names shift here: code takes the message's level, level takes its rank, and count
		// takes its total.
		code = r.getLevel();
		level = r.getRank();
		startTime = r.getStartTime();
		endTime = r.getEndTime();
		count = r.getTotal();

		// The list is rebuilt on every parse and stays empty, not null, when the message has no
		// entries.
		items = new ArrayList();
		if (r.hasEntries())
			items.addAll(r.getEntries());
	}

	public int getLevel() {
		return level;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getCount() {
		return count;
	}

	public List getItems() {
		return items;
	}
}
