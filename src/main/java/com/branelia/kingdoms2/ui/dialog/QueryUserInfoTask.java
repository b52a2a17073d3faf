/*
 * Player lookup for the other-player recharge dialog. execute loads the player's ArmyRecord from
 * CacheManager.userLoader into info, and onSuccess closes the dialog and opens recharge for that
 * record.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.ArmyRecord;

final class QueryUserInfoTask extends BaseInvoker {
	final OtherPlayerRechargeDialog dialog;
	private int playerId;
	private ArmyRecord info;

	public QueryUserInfoTask(OtherPlayerRechargeDialog dialog, int playerId) {
		this.dialog = dialog;
		this.playerId = playerId;
	}

	@Override
	protected final void execute() throws GameException {
		info = CacheManager.userLoader.getAt(playerId);
	}

	@Override
	protected final void onSuccess() {
		// onSuccess reads info, so it depends on execute having stored the record first.
		dialog.close();
		dialog.context.openRecharge(info);
	}

	@Override
	protected final String getFailMessage() {
		return "查看资料错误";
	}

	@Override
	protected final String getLoadingMessage() {
		return "查询用户信息";
	}
}
