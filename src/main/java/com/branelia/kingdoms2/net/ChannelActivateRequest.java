/*
 * Builds a channel-activation message from the imsi and toJson() of the register request, plus the
 * channel id from GameContext, and writes it as the request body.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.NamedEntry;

import java.io.OutputStream;

public final class ChannelActivateRequest extends RegisterRequest {
	private NamedEntry payload;

	public ChannelActivateRequest() {
		super("", 0, 0);
		payload = new NamedEntry();
		// The level is parsed from the "channle" config value, so a missing or non-numeric value
		// makes Integer.valueOf throw NumberFormatException and the constructor fails.
		payload.setName(imsi).setCode(GameContext.channelId).setLevel(
				Integer.valueOf(GameContext.getConfig("channle"))).setDescription(toJson());
	}

	@Override
	public final short getType() {
		return (short) MessageType.MSG_REQ_CHANNEL_ACTIVATE.getNumber();
	}

	@Override
	protected final void writeBody(final OutputStream stream) {
		writeMessage(payload, stream);
	}
}
