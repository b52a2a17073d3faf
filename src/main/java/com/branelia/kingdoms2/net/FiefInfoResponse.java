/*
 * Decodes a RecordHolder protobuf body and turns its record into an ActivityInfo with
 * ActivityInfo.parse. getFief returns null until parseBody has run.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ActivityInfo;
import com.branelia.kingdoms2.proto.RecordHolder;

public final class FiefInfoResponse extends Response {
	private ActivityInfo fief;

	public FiefInfoResponse() {
		super();
		this.fief = null;
	}

	public ActivityInfo getFief() {
		return this.fief;
	}

	@Override
	public void parseBody(final byte[] body) throws GameException {
		final RecordHolder msg = new RecordHolder();
		// The message is also its own protostuff schema. Fields missing from the body keep their
		// default values.
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		this.fief = ActivityInfo.parse(msg.getRecord());
	}
}
