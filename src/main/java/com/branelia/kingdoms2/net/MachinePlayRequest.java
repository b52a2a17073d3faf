/*
 * Wraps the chosen play type in a typed message and writes it as the machine-play body. The type
 * number is read from the enum's number field directly rather than through getNumber().
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.MachinePlayType;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.TypedMessage;

import java.io.OutputStream;

public final class MachinePlayRequest extends Request {
	TypedMessage payload;

	public MachinePlayRequest(final MachinePlayType type_) {
		payload = new TypedMessage().setType(type_);
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_MACHINE_PLAY.number;
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
