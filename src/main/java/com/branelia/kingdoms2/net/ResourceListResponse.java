/*
 * Decodes a resource list: each StatsBlock in the merged EntryListMessage becomes one model
 * CountedItem, kept in the same order, in a fresh list on each parse.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.CountedItem;
import com.branelia.kingdoms2.proto.EntryListMessage;
import com.branelia.kingdoms2.proto.StatsBlock;

import java.util.ArrayList;
import java.util.List;

public final class ResourceListResponse extends Response {
	private List<CountedItem> entries;

	public List<CountedItem> getEntries() {
		return entries;
	}

	@Override
	protected void parseBody(byte[] payload) {
		EntryListMessage r = new EntryListMessage();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		entries = new ArrayList<CountedItem>();
		for (StatsBlock e : r.getEntries()) {
			CountedItem entry = new CountedItem();
			// The first three values are narrowed with intValue into id, level and amount, and the
			// sixth goes to total as is; the fourth and fifth are not read.
			entry.setId(e.getFirstValue().intValue());
			entry.setLevel(e.getSecondValue().intValue());
			entry.setAmount(e.getThirdValue().intValue());
			entry.setTotal(e.getSixthValue());
			entries.add(entry);
		}
	}
}
