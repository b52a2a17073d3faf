/*
 * Decodes a summary reply into a total count and a list of entry views. Each view pairs an entry
 * built from an Info with the reward group whose total equals that entry's battle id. getItemInfos
 * returns a new list holding only the entries.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Army2;
import com.branelia.kingdoms2.model.EntryView;
import com.branelia.kingdoms2.proto.Info;
import com.branelia.kingdoms2.proto.ItemList;
import com.branelia.kingdoms2.proto.ResultSummary;

import java.util.ArrayList;
import java.util.List;

public final class ItemListResponse extends Response {
	private List items;
	private int count;

	public ItemListResponse() {
		items = new ArrayList();
	}

	public final List getItems() {
		return items;
	}

	@Override
	public final void parseBody(final byte[] stream_) throws GameException {
		final ResultSummary summary = new ResultSummary();
		ProtobufIOUtil.mergeFrom(stream_, summary, summary);

		// count comes from the summary's total field, not from the number of entries parsed, and
		// items is appended to on each call.
		count = summary.getTotal();

		final List list = summary.getEntries();
		final List<ItemList> views = summary.getGroups();
		for (final Info info : (List<Info>) list) {
			final EntryView view = new EntryView();
			view.setEntry(Army2.create(info));
			// attach the first group whose total matches the entry id
			for (final ItemList arse : views) {
				// Groups with totals 3, 7, 7 give an entry with battle id 7 the second group; an
				// entry with id 5 matches none and gets no reward. A null total or id throws
				// NullPointerException.
				if (arse.getTotal().intValue() == info.getBattleId().intValue()) {
					view.setReward(arse);
					break;
				}
			}
			items.add(view);
		}
	}

	public final int getCount() {
		return this.count;
	}

	public final List getItemInfos() {
		final List ret = new ArrayList();
		for (final EntryView view : (List<EntryView>) items) {
			ret.add(view.getEntry());
		}
		return ret;
	}
}
