/*
 * Requests machine-play statistics by message type alone; writeBody writes nothing, so the body is
 * empty.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class MachinePlayStatDataRequest extends Request {
	public MachinePlayStatDataRequest() {
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_MACHINE_PLAY_STAT_DATA.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
	}
}
