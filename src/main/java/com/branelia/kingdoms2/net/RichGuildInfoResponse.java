package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.ExtraInfo;
import com.branelia.kingdoms2.model.General;
import com.branelia.kingdoms2.model.ReserveInfo;
import com.branelia.kingdoms2.model.Squad;
import com.branelia.kingdoms2.proto.RichGuildInfoResp;
import com.branelia.kingdoms2.proto.SquadInfo;

import java.util.ArrayList;

/**
 * Turns the reply's SquadInfo into a Squad.
 */
public final class RichGuildInfoResponse extends Response {

	private Squad result;

	public final Squad getResult() {
		return result;
	}

	@Override
	public final void parse(byte[] data) {
		RichGuildInfoResp r = new RichGuildInfoResp();
		ProtobufIOUtil.mergeFrom(data, r, r);
		SquadInfo info = r.getInfo();
		// result stays null when the reply carries no info.
		Squad value = null;
		if (info != null) {
			value = new Squad();
			value.setRank(info.getRank().getValue());
			value.setId(info.getId());
			if (info.hasHero()) {
				value.setHero(General.fromData(info.getHero().getValue()));
			}
			// ids, reserve ids and extra ids are each set to an empty list when absent, so callers
			// never see null there once a Squad exists.
			if (info.hasIds()) {
				value.setIds(Squad.toIdList(info.getIds().getValue()));
			} else {
				value.setIds(new ArrayList());
			}
			if (info.hasReserveIds()) {
				value.setReserveIds(ReserveInfo.parseList(info.getReserveIds()
						.getValue()));
			} else {
				value.setReserveIds(new ArrayList());
			}
			if (info.hasExtraIds()) {
				value.setExtraIds(ExtraInfo.parseList(info.getExtraIds().getValue()));
			} else {
				value.setExtraIds(new ArrayList());
			}
		}
		this.result = value;
	}
}
