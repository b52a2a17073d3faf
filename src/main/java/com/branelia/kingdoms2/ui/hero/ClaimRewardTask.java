/*
 * Claims the dungeon reward with the given id from ServerApi. The result is kept in the reward
 * field between execute and onSuccess. onSuccess shows the positive entries in a reward dialog,
 * then redraws the adapter and refreshes the page. BaseInvoker is given the failure and loading
 * text.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.RewardView;

final class ClaimRewardTask extends BaseInvoker {
	final CampaignPage page;
	private int rewardId;
	private RewardBundle reward;
	public ClaimRewardTask(CampaignPage page, int rewardId) {
		this.page = page;
		this.rewardId = rewardId;
	}
	
	@Override
	protected void execute() throws GameException {
		reward = ServerApi.getInstance().requestDungeonReward(rewardId);
	}

	@Override
	protected void onSuccess() {
		new RewardView("获得奖励", reward.getPositiveEntries()).bindDialog();
		page.adapter.notifyDataSetChanged();
		page.refresh();
	}

	@Override
	protected String getFailMessage() {
		return "领奖失败";
	}

	@Override
	protected String getLoadingMessage() {
		return "请稍候";
	}
}
