package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

/**
 * Has an empty body. The only data sent is the extra header value.
 */
public final class ServerWhereRequest extends Request {
	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_SERVER_WHERE.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream out) {
	}

	@Override
	public int getExtra() {
		// Before login there is no session, and without the activity (the notification service)
		// no server list, so 0 is sent. Otherwise the level of the selected server in the server
		// list is sent.
		return (GameState.session != null && GameContext.getInstance() != null) ? GameContext.getInstance().getSoldierSkillStore()
				.loadSegment(GameContext.selectedServerId).getLevel() : 0;
	}
}
