/*
 * Packs one building slot's formation into a ProfileUpdate, reusing its rank, score, streak,
 * timestamp, coins and gems fields, and nests the troop list inside it as a GroupMessage; getBody
 * serializes the result through writeBody.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;
import java.util.List;

import com.branelia.kingdoms2.model.ArmyEntry;
import com.branelia.kingdoms2.proto.GroupMessage;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.ProfileUpdate;

/**
 * Sends the formation of one building slot: the hero, the troops, the count and the flag.
 */
public final class FormationRequest extends Request {
	private ProfileUpdate body;

	public FormationRequest(int buildingId, int type, int slot, long heroId, List troops,
			int count, int flag) {
		// ArmyEntry.toList converts the raw troop list into the entries of the nested
		// GroupMessage. The body is built only here, and writeBody merely serializes it.
		body = new ProfileUpdate().setRank(buildingId).setScore(type).setStreak(slot)
				.setTimestamp(heroId).setProfile(new GroupMessage().setEntries(ArmyEntry.toList(troops)))
				.setCoins(count).setGems(flag);
	}

	@Override
	public short getType() {
		return (short) MessageType.MSG_REQ_FORMATION.getNumber();
	}

	@Override
	protected void writeBody(OutputStream out) {
		writeMessage(body, out);
	}
}
