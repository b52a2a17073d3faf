/*
 * Sends a blacklist-add request for the record's kind id and, after it succeeds, marks that same
 * record invalid in the shared game state and shows a toast; the fail and loading texts are fixed.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ArmyRecord;
import com.branelia.kingdoms2.server.ServerApi;

/**
 * Puts a player on the enemy list; on success the player also leaves the friend list here.
 */
public final class AddEnemyInvoker extends BaseInvoker {
	private ArmyRecord enemy;

	public AddEnemyInvoker(ArmyRecord enemy) {
		this.enemy = enemy;
	}

	@Override
	protected final void execute() throws GameException {
		// The kind id is an object unboxed with intValue(), so the record must carry one before
		// the request can be built.
		ServerApi.getInstance().requestBlacklistAdd(enemy.getKindId().intValue());
	}

	@Override
	protected final void onSuccess() {
		// Only the record passed to the constructor is marked invalid; execute keeps no reply to
		// pass on.
		GameState.markInvalid(enemy);
		context.showToast("已加入仇人录");
	}

	@Override
	protected final String getFailMessage() {
		return "加入仇人录失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return "请稍候...";
	}
}
