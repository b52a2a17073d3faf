/*
 * Queries static guild data: the constructor maps the log data type, start, end and value onto a
 * UnitStatus's type, level, exp and power fields, and writeBody sends it under the static guild
 * data query type.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.GuildLogDataType;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.UnitStatus;

import java.io.OutputStream;

public final class StaticGuildDataRequest extends Request {

	private UnitStatus request;

	public StaticGuildDataRequest(GuildLogDataType key, int start, long end,
			int value) {

		request = new UnitStatus().setType(key)
				.setLevel(start).setExp(end).setPower(value);

	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_STATIC_GUILD_DATA_QUERY.getNumber();
	}

	@Override
	protected final void writeBody(OutputStream ostream) {
		writeMessage(request, ostream);
	}
}
