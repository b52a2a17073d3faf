/*
 * Decodes a secondary-data reply and copies its extra SquadInfo into a Squad: rank, ID, an
 * optional hero and three ID lists. Each list falls back to a new empty list when absent, so a
 * Squad built here holds no null lists.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.Member;
import com.branelia.kingdoms2.model.General;
import com.branelia.kingdoms2.model.ReserveInfo;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.proto.SecondaryDataMessage;
import com.branelia.kingdoms2.proto.SquadInfo;

import java.util.ArrayList;

public final class RichGuildInfoResponse extends Response {

	private Squad result;

	public final Squad getResult() {
		return result;
	}

	@Override
	public final void parseBody(byte[] data) {
		SecondaryDataMessage r = new SecondaryDataMessage();
		ProtobufIOUtil.mergeFrom(data, r, r);
		SquadInfo info = r.getExtra();
		Squad value = null;
		// A reply with no extra block sets result to null, replacing any earlier squad.
		if (info != null) {
			value = new Squad();
			value.setRank(info.getRank().getValue());
			value.setId(info.getId());
			if (info.hasHero()) {
				value.setHero(General.fromUnit(info.getHero()));
			}
			if (info.hasIds()) {
				value.setIds(Squad.toIdList(info.getIds().getItems()));
			} else {
				value.setIds(new ArrayList());
			}
			if (info.hasReserveIds()) {
				value.setReserveIds(ReserveInfo.parseList(info.getReserveIds()
						.getItems()));
			} else {
				value.setReserveIds(new ArrayList());
			}
			if (info.hasExtraIds()) {
				value.setExtraIds(Member.parseList(info.getExtraIds().getItems()));
			} else {
				value.setExtraIds(new ArrayList());
			}
		}
		this.result = value;
	}
}
