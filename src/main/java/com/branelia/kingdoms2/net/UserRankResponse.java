/*
 * Decodes a list of ranked groups into CityGroup objects, each holding its count and the detail of
 * every entry, and appends the groups to list.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.CityGroup;
import com.branelia.kingdoms2.proto.DetailMessage;
import com.branelia.kingdoms2.proto.ListResult;
import com.branelia.kingdoms2.proto.ItemListMessage6;

import java.util.ArrayList;
import java.util.List;

public final class UserRankResponse extends Response {

	private List<CityGroup> list = new ArrayList<CityGroup>();
	

	public final List<CityGroup> getList() {
		return list;
	}

	@Override
	public final void parseBody(byte[] data) {
		ItemListMessage6 r = new ItemListMessage6();
		ProtobufIOUtil.mergeFrom(data, r, r);
		// list is never cleared, so a second parseBody call appends to the groups already there.
		for (ListResult e:r.getItems()) {
			CityGroup group = new CityGroup();
			// A null entry still creates a group but leaves its items unset, and the check below
			// drops any group whose items are null or empty.
			if (e != null) {
				group.setCount(e.getCount());
				List items = new ArrayList();
				for (DetailMessage m : (List<DetailMessage>) e.getEntries()) {
					items.add(m.getDetail());
				}
				group.setItems(items);
			}
			if (group.getItems() != null && !group.getItems().isEmpty())
				list.add(group);
		}
	}
	
}
