/*
 * Runnable posted by BattleInfoCache that tells the global GameContext listener, when one is set,
 * that the battle data has changed.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.core.GameContext;

final class BattleRefreshTask implements Runnable {
	final BattleInfoCache cache;

	BattleRefreshTask(BattleInfoCache cache) {
		this.cache = cache;
	}

	@Override
	public final void run() {
		if(GameContext.listener != null){
			GameContext.listener.onDataChanged();
		}
	}
}
