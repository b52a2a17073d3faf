/*
 * Sends a dungeon reset that carries four stat values in a CounterBundle, written as the request
 * body.
 */
package com.branelia.kingdoms2.net;

import com.branelia.kingdoms2.proto.CounterBundle;
import com.branelia.kingdoms2.proto.MessageType;

import java.io.OutputStream;

public final class DungeonResetRequest extends Request {

	private CounterBundle request;

	/**
	 * Each argument goes unchanged into the matching CounterBundle field, and the bundle is built
	 * once, here.
	 */
	public DungeonResetRequest(int hp, int mp, int attack, int defense) {
		request = new CounterBundle().setHp(hp).setMp(mp).setAttack(attack)
				.setDefense(defense);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_DUNGEON_RESET.getNumber();
	}

	@Override
	protected void writeBody(OutputStream bao) {
		writeMessage(request, bao);
	}

}
