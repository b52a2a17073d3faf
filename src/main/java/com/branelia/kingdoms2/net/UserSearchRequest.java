/*
 * Builds a user search: the PagedList's position and page size go into a BattleReport2's id and
 * rank, with params as entries and entityId as extras, and writeBody serializes it under the user
 * search type.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.proto.BattleReport2;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;
import java.util.List;

public final class UserSearchRequest extends Request {

	BattleReport2 request;

	public UserSearchRequest(PagedList pageData, List params,
			List entityId) {

		request = new BattleReport2().setId(
				pageData.getPosition()).setRank(Integer.valueOf(pageData.getPageSize()))
				.setEntries(params).setExtras(entityId);

	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_USER_SEARCH.getNumber();
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
		writeMessage(request, ostream);
	}
}
