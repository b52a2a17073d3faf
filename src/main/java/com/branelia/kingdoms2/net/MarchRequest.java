/*
 * Packs a march order into an ActivityReward message, reusing its expire time, count, amount,
 * rank, cost time and stock fields for the army id, type, owner, troop, target and flag.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.proto.ActivityReward;
import com.branelia.kingdoms2.proto.GroupMessage;
import com.branelia.kingdoms2.proto.MessageType;

/**
 * Sends a march of the army with its owner, troop, units, target and flag.
 */
public final class MarchRequest extends Request {
	private ActivityReward body;

	public MarchRequest(long armyId, int type, int ownerId, int troopId, List items,
			long targetId, int flag) {
		// ArmyEntry.toList converts the unit list, which is then nested as a GroupMessage in the
		// detail field.
		body = new ActivityReward().setExpireTime(armyId).setCount(type).setAmount(ownerId)
				.setRank(troopId).setDetail(new GroupMessage().setEntries(ArmyEntry.toList(items)))
				.setCostTime(targetId).setStock(flag);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_MARCH.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
