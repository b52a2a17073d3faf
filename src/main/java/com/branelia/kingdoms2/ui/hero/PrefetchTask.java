/*
 * Background task that makes sure every reward icon on the wheel is downloaded, then refreshes the
 * wheel screen in onSuccess. An entry that carries an item uses that item's icon. Any other entry
 * looks up a grade record in the weight table by its id and downloads that record's title as the
 * image path.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.background.ImageLoader;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.invoker.BaseInvoker;
import com.branelia.kingdoms2.model.GradeInfo;
import com.branelia.kingdoms2.model.RewardEntry;

final class PrefetchTask extends BaseInvoker {

	final LuckyWheelScreen owner;

	private PrefetchTask(LuckyWheelScreen luckyWheelScreen) {
		this.owner = luckyWheelScreen;
	}

	PrefetchTask(LuckyWheelScreen luckyWheelScreen, byte b) {
		this(luckyWheelScreen);
	}

	@Override
	protected void execute() throws GameException {
		GradeInfo grade;
		// A GameException from a lookup or download leaves the loop and the method, so entries
		// later in the list are not fetched.
		for (RewardEntry e : owner.rewardItems) {
			if (e.getItem() != null) {
				ImageLoader.getInstance().ensureDownloaded(
						e.getItem().getIcon(), GameContext.baseUrl);
			} else {
				grade = (GradeInfo) CacheManager.weightTable.get(e.getId());
				ImageLoader.getInstance().ensureDownloaded(
						grade.getTitle(), GameContext.baseUrl);
			}
		}
	}

	@Override
	protected String getLoadingMessage() {
		return "请稍后...";
	}

	@Override
	protected String getFailMessage() {
		return "请稍候重试...";
	}

	@Override
	protected void onSuccess() {
		// update ui
		owner.refreshView();
	}
}
