/*
 * Claims the daily check-in reward: execute asks the server for the bundle, then onSuccess closes
 * DailyRewardDialog and opens a RewardView of its positive entries, with a RefreshCallback that
 * refreshes the game views.
 */
package com.branelia.kingdoms2.ui.dialog;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;

final class ClaimDailyRewardTask extends BaseInvoker{
	final DailyRewardDialog dialog;
	/**
	 * Set by execute and read by onSuccess; it stays null until the server call returns.
	 */
	private RewardBundle reward;
	ClaimDailyRewardTask(DailyRewardDialog dialog){
		this.dialog = dialog;
	}
	@Override
	protected void execute() throws GameException {
		reward = ServerApi.getInstance().requestDailyReward();
	}

	@Override
	protected void onSuccess() {
		dialog.cancel();
		new RewardView("领奖成功", reward.getPositiveEntries(), false, false,
				new RefreshCallback(this)).bindDialog();
	}

	@Override
	protected String getFailMessage() {
		return "获取每日登录礼包失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "申请奖励中...";
	}

}
