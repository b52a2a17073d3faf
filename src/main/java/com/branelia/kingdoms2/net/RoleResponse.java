/*
 * Decodes a SummaryOnlyHolder body and parses its summary into the RewardBundle that getRole
 * returns. getRole is null until parseBody has run.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.SummaryOnlyHolder;

public final class RoleResponse extends Response {
	private RewardBundle role;

	public RoleResponse() {
		super();
	}

	public RewardBundle getRole() {
		return this.role;
	}

	@Override
	protected void parseBody(final byte[] body) throws GameException {
		final SummaryOnlyHolder msg = new SummaryOnlyHolder();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		this.role = RewardBundle.parse(msg.getSummary());
	}
}
