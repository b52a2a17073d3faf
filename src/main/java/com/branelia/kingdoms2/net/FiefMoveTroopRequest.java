/*
 * Sends a troop move for a fief to a position. The expire time and the army list are optional
 * parts of the IdTypeInfoMessage.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.proto.GroupMessage;
import com.branelia.kingdoms2.proto.IdTypeInfoMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;
import java.util.List;

public final class FiefMoveTroopRequest extends Request {

	private IdTypeInfoMessage request;

	public FiefMoveTroopRequest(long fiefId, int position, List armies,
			long time) {
		request = new IdTypeInfoMessage().setId(Long.valueOf(fiefId)).setType(
				Integer.valueOf(position));
		// A time of zero or less omits the expire field.
		if (time > 0)
			request.setExpireTime(time);
		// A null or empty army list omits the info group, and ArmyEntry.toList converts the rest.
		if (armies != null && !armies.isEmpty())
			request.setInfo(new GroupMessage().setEntries(ArmyEntry
					.toList(armies)));
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_FIEF_MOVE_TROOP.getNumber();
	}

	@Override
	protected void writeBody(OutputStream bao) {
		writeMessage(request, bao);
	}

}
