/*
 * Asks for user battle info about the given IDs: they go into an IdListResponse with total fixed
 * at 1, and writeBody serializes it under the user battle info query type.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.IdListResponse;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;
import java.util.List;

public final class UserBattleInfoRequest extends Request {

	private IdListResponse request;

	public UserBattleInfoRequest(List entityId) {

		request = new IdListResponse().setIds((entityId))
				.setTotal(1);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_USER_BATTLE_INFO_QUERY.getNumber();
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
		writeMessage(request, ostream);
	}
}
