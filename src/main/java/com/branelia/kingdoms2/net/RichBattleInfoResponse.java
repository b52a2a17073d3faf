package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BattleInfo2;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.proto.RichBattleInfoResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the battle info and converts each item to a Garrison.
 */
public final class RichBattleInfoResponse extends Response {

	private BattleInfo2 result;
	private List<Garrison> items;

	public final BattleInfo2 getResult() {
		return result;
	}

	@Override
	public final void parse(byte[] data) throws GameException {
		RichBattleInfoResp r = new RichBattleInfoResp();
		ProtobufIOUtil.mergeFrom(data, r, r);
		this.result = BattleInfo2.parse(r.getInfo());
		// items is always non-null after parse and is left empty when the reply has no items.
		items = new ArrayList<Garrison>();
		if(r.hasItems()){
			for(int i=0;i<r.getItemsCount();i++){
				items.add(Garrison.fromData(r.getItem(i)));
			}
		}
	}

	public final List<Garrison> getItems() {
		return items;
	}
}
