/*
 * Lookup started by PlayerSearchClickListener. execute loads the player for the typed id through
 * the user loader. Then onSuccess opens a TerritoryListDialog built with 3 and that player, or
 * shows a "player data does not exist" toast when the loader returned null.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;

final class LoadPlayerTask extends BaseInvoker {
	private int playerId;
	private ArmyRecord player;
	final PlayerSearchDialog parent;

	public LoadPlayerTask(PlayerSearchDialog parent, int playerId) {
		this.parent = parent;
		this.playerId = playerId;
	}

	@Override
	protected void execute() throws GameException {
		this.player = CacheManager.userLoader.getAtOrCity(playerId);
	}
	@Override
	protected void onSuccess() {
		if (null != player) {
			new TerritoryListDialog(3, player).bindDialog();
		} else {
			parent.context.showToast("玩家数据不存在!");
		}
	}
	@Override
	protected String getFailMessage() {
		return "获取数据失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "数据加载中";
	}
}
