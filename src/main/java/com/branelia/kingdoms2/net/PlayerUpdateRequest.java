/*
 * Sends the MSG_REQ_PLAYER_UPDATE request. It copies six LevelCache2 values into a Building
 * message.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.proto.Building;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class PlayerUpdateRequest extends Request {
	private Building msg;

	public PlayerUpdateRequest(final LevelCache2 levelInfo) {
		super();
		// Mapping: gender goes to count, signature to description, image to level, title to name,
		// marital to cost, and province to duration. levelInfo must not be null.
		this.msg = new Building().setCount(levelInfo.getGender()).setDescription(levelInfo.getSignature()).setLevel(levelInfo.getImage()).setName(levelInfo.getTitle()).setCost(levelInfo.getMarital()).setDuration(levelInfo.getProvince());
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_PLAYER_UPDATE.getNumber();
	}

	@Override
	protected void writeBody(final OutputStream os) {
		writeMessage(this.msg, os);
	}
}
