/*
 * Sends the favorite-fief query, which has only a type code and no body.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class FavoriteFiefQueryRequest extends Request {

	@Override
	public short getType() {
		return (short)MessageType.MSG_REQ_FAVORITE_FIEF_QUERY.getNumber();
	}

	/**
	 * Writes nothing, so the frame carries the type alone.
	 */
	@Override
	protected void writeBody(OutputStream bao) {
	}

}
