/*
 * Decodes a user query reply by merging the bytes into an ExtraListPayload and converting each
 * DetailInfo item into a SavedArmy with SavedArmy.fromRecord.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.model.SavedArmy;
import com.branelia.kingdoms2.proto.DetailInfo;
import com.branelia.kingdoms2.proto.ExtraListPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each record of the reply into a SavedArmy, in server order.
 */
public final class UserQueryResponse extends Response {
	/**
	 * Starts empty and parseBody only appends to it, so a second readBody call adds to the earlier
	 * results.
	 */
	private List list = new ArrayList();

	public List getList() {
		return list;
	}

	@Override
	protected void parseBody(byte[] body) {
		ExtraListPayload msg = new ExtraListPayload();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		for (DetailInfo record : (List<DetailInfo>) msg.getItems()) {
			list.add(SavedArmy.fromRecord(record));
		}
	}
}
