/*
 * Decodes a listed-data reply into a BattleInfo2 built from its config and one Garrison per entry;
 * a GameException from either parser propagates out of parseBody.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.BattleInfo2;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.proto.ListedDataMessage;

import java.util.ArrayList;
import java.util.List;

public final class RichBattleInfoResponse extends Response {

	private BattleInfo2 result;
	private List<Garrison> items;

	public final BattleInfo2 getResult() {
		return result;
	}

	@Override
	public final void parseBody(byte[] data) throws GameException {
		ListedDataMessage r = new ListedDataMessage();
		ProtobufIOUtil.mergeFrom(data, r, r);
		this.result = BattleInfo2.parse(r.getConfig());
		items = new ArrayList<Garrison>();
		// Without entries the list is still created empty, so getItems returns an empty list after
		// a parse but null before any parse.
		if(r.hasEntries()){
			for(int i=0;i<r.getEntryCount();i++){
				items.add(Garrison.fromData(r.getEntry(i)));
			}
		}
	}

	public final List<Garrison> getItems() {
		return items;
	}
}
