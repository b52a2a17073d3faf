/*
 * Sends a dungeon reward claim whose body is a CountMessage2 holding a single count.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.CountMessage2;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class DungeonRewardRequest extends Request {

	private CountMessage2 request;

	public DungeonRewardRequest(int count) {
		request = new CountMessage2();
		// The count is stored as given, and writeBody later serializes this same message.
		request.setCount(count);
	}

	@Override
	public short getType() {
		return (short)MessageType.MSG_REQ_DUNGEON_REWARD.getNumber();
	}

	@Override
	protected void writeBody(OutputStream bao) {
		writeMessage(request, bao);
	}

}
