/*
 * Sends the MSG_REQ_MANOR_MOVE_TROOP request. Its body is an ActivityReward that always carries
 * the timestamp and count. A cost time and the army entries, wrapped in a GroupMessage, are added
 * only when present.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.proto.ActivityReward;
import com.branelia.kingdoms2.proto.GroupMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;
import java.util.List;

public final class MoveTroopRequest extends Request {
	private ActivityReward msg;

	public MoveTroopRequest(final long timeStamp, final List armies, final int count, final long total) {
		super();
		this.msg = new ActivityReward().setExpireTime(timeStamp).setCount(count);
		// A total of zero or less leaves the cost time unset.
		if (total > 0) {
			this.msg.setCostTime(total);
		}
		// Null or empty armies leave detail unset. Otherwise ArmyEntry.toList converts them into
		// the group's entries.
		if (armies != null && !armies.isEmpty()) {
			final GroupMessage payload = new GroupMessage();
			payload.setEntries(ArmyEntry.toList(armies));
			this.msg.setDetail(payload);
		}
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_MANOR_MOVE_TROOP.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
