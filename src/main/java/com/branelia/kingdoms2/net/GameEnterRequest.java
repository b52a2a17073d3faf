/*
 * Builds the game-enter request as a FirstMessage, with the player id as its first field and the
 * turn as its second, written through the inherited writeMessage under the game-enter code.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.FirstMessage;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class GameEnterRequest extends Request {
	private FirstMessage body;

	public GameEnterRequest(int playerId, int turn) {
		body = new FirstMessage().setFirst(playerId)
				.setSecond(turn);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_GAME_ENTER.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		super.writeMessage(body, out);
	}
}
