/*
 * Decodes a dungeon state reply, a pair message whose first part parses into a RewardBundle and
 * whose second part is kept as the dungeon's EntryInfo.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.EntryPairMessage;
import com.branelia.kingdoms2.proto.EntryInfo;

public final class DungeonStateResponse extends Response {

	private RewardBundle fief;
	private EntryInfo dungeonState;

	public EntryInfo getDungeonState() {
		return dungeonState;
	}

	@Override
	public void parseBody(byte[] data) throws GameException {
		EntryPairMessage src = new EntryPairMessage();
		// The message object also serves as its own protostuff schema for the merge.
		ProtobufIOUtil.mergeFrom(data, src, src);
		fief = RewardBundle.parse(src.getFirst());
		// Stored as decoded and returned as the same object by getDungeonState.
		dungeonState = src.getSecond();
	}

}
