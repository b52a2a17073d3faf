/*
 * Builds an attack request whose ActivityInfo body is filled once in the constructor. Each
 * argument lands in a field named for something else, and items is turned into army entries by
 * ArmyEntry.toList and wrapped in a GroupMessage under detail.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.proto.ActivityInfo;
import com.branelia.kingdoms2.proto.GroupMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends an attack on a fief with the troop, its units and the target.
 */
public final class AttackRequest extends Request {
	private ActivityInfo body;

	public AttackRequest(int fiefType, long fiefId, int heroId, int troopId, List items,
			long targetId) {
		// fiefType goes to level, fiefId to expireTime, heroId to amount, troopId to rank and
		// targetId to costTime.
		body = new ActivityInfo().setLevel(fiefType).setExpireTime(fiefId).setAmount(heroId)
				.setRank(troopId).setDetail(new GroupMessage().setEntries(ArmyEntry.toList(items)))
				.setCostTime(targetId);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_ATTACK.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
