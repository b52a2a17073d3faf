/*
 * Requests rich battle details for one record: the constructor puts the record ID in the stamp
 * field of a StampFlag, and writeBody serializes it under the rich battle info query type.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.StampFlag;

import java.io.OutputStream;

public final class RichBattleInfoRequest extends Request {

	private StampFlag request;

	public RichBattleInfoRequest(long recordId) {
		request = new StampFlag().setStamp(recordId);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_RICH_BATTLE_INFO_QUERY.getNumber();
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
		writeMessage(request, ostream);
	}
}
