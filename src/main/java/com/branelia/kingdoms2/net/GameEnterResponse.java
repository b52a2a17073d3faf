/*
 * Decodes the game-enter reply into shared state: server time and a RewardBundle go to fields, the
 * turn goes to GameContext.playerTurn, and the last log id and time are stored in
 * GameState.readLog, which is then saved.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.cache.ReadLog;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.DetailMessage3;

public final class GameEnterResponse extends Response {
	private int serverTime;
	private RewardBundle player;

	public int getServerTime() {
		return serverTime;
	}

	@Override
	protected void parseBody(byte[] payload) throws GameException {
		DetailMessage3 r = new DetailMessage3();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		serverTime = r.getFirst();
		player = RewardBundle.parse(r.getDetail());
		GameContext.playerTurn = r.getSecond();

		// The log is loaded on first use so that the writes below never hit a null field.
		if (GameState.readLog == null)
			GameState.readLog = ReadLog.load();
		GameState.readLog.lastLogId = r.getFourth();
		GameState.readLog.lastLogTime = r.getThird();
		GameState.readLog.save();
	}
}
