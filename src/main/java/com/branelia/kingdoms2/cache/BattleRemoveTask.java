/*
 * Runnable posted by BattleInfoCache.deleteRecord that removes the notify-bar item whose id
 * matches the deleted record's id.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.core.GameContext;

final class BattleRemoveTask implements Runnable {
	final BattleInfoCache owner;
	final long id;

	BattleRemoveTask(BattleInfoCache owner, long id) {
		this.owner = owner;
		this.id = id;
	}

	@Override
	public final void run() {
		GameContext.getInstance().getNotifyBar().removeById(this.id);
	}
}
