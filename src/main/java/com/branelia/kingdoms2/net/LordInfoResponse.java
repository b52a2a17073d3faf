/*
 * Turns a ProfileHolder body into a SelectionList. The profile's Position is copied field by field
 * into a NamedRecord2, which becomes the current entry. The resource items become the order list
 * through Squad.toIdList. The pet object is looked up in the shared CacheManager.countryPropTable
 * by the position's slot.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.model.NamedRecord2;
import com.branelia.kingdoms2.model.SelectionList;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.proto.Position;
import com.branelia.kingdoms2.proto.PositionState;
import com.branelia.kingdoms2.proto.ProfileHolder;

import java.util.ArrayList;

public final class LordInfoResponse extends Response {
	private SelectionList lord;

	public SelectionList getLord() {
		return this.lord;
	}

	@Override
	public void parseBody(final byte[] body) {
		SelectionList lordInfo = null;
		NamedRecord2 info = null;
		final ProfileHolder msg = new ProfileHolder();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		final PositionState state = msg.getProfile();
		// With no profile, lord stays null, so callers of getLord must allow for null.
		if (state != null) {
			lordInfo = new SelectionList();
			final Position position = state.getPosition();
			// With no position, current is set to null but the order list is still filled.
			if (position != null) {
				info = new NamedRecord2();
				info.setTypeId(position.getCode().intValue());
				info.setName(position.getName());
				info.setLevel(position.getLevel().intValue());
				info.setExp(position.getCount().intValue());
				info.setPower(position.getCost().intValue());
				info.setId(position.getDuration().intValue());
				info.setName2(position.getDescription());
				// The slot is used twice: it is stored as petId, and its int value is the key for
				// the countryPropTable lookup.
				info.setPetId(position.getSlot());
				info.setPet(CacheManager.countryPropTable.getCountry(position.getSlot().intValue()));
			}
			lordInfo.setCurrent(info);
			if (state.getResource() != null) {
				lordInfo.setOrder(Squad.toIdList(state.getResource().getItems()));
			} else {
				lordInfo.setOrder(new ArrayList());
			}
		}
		this.lord = lordInfo;
	}
}
