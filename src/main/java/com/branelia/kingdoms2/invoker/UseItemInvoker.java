/*
 * Uses one of a stored item for the session's city. execute sends the use request and keeps the
 * reward bundle from its result. onSuccess opens a reward view over the bundle's positive entries
 * and also shows the reward through the context. The action name begins the success title and is
 * reused in the fail and loading texts.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.server.ServerApi;
import com.branelia.kingdoms2.ui.dialog.RewardView;

/**
 * Uses one of an item (opening, using or exchanging it) and shows what it gave; value is the user
 * it is used for or the option chosen. A reward with heroes also opens the reward dialog.
 */
public class UseItemInvoker extends BaseInvoker {
	protected RecordEntry item;
	private int value;
	private String actionName;
	RewardBundle rewards;

	public UseItemInvoker(RecordEntry item, int value, String actionName) {
		this.item = item;
		this.value = value;
		this.actionName = actionName;
	}

	@Override
	protected void execute() throws GameException {
		// The count is always 1; value is passed on unchanged as the target user or chosen option.
		rewards = ServerApi.getInstance().requestItemUse(GameState.session.getCityId(),
				item.getId(), 1, value).getResult();
	}

	@Override
	protected void onSuccess() {
		new RewardView(actionName + "成功", rewards.positiveEntries(false), true, true,
				new ShowDialogCallback(this)).bindDialog();
		context.showReward(rewards, false, false);
	}

	@Override
	protected final String getFailMessage() {
		return actionName + "失败";
	}

	@Override
	protected final String getLoadingMessage() {
		return actionName + "...";
	}
}
