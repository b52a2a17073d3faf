/*
 * Runnable that shows a random tip in the main view's tips view, falls back to a default string,
 * and reposts the owner's tipsWorker to run again ten seconds later.
 */
package com.branelia.kingdoms2.ui;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.helper.ViewUtils;

final class TipRefreshTask implements Runnable {

	final MainView owner;

	private TipRefreshTask(MainView mainView) {
		this.owner = mainView;
	}

	TipRefreshTask(MainView mainView, byte unused) {
		this(mainView);
	}

	@Override
	public void run() {
		String tip = null;
		// Any failure loading the tip is swallowed here, so a lookup error never stops the
		// rotation.
		try {
			tip = CacheManager.tipTable.loadSegment(CacheManager.tipTable
					.getRandomTipId());
		} catch (Exception e) {
			// a missing tip falls back to the default text below
		}
		if (tip == null || tip.trim().length() == 0)
			tip = GameContext.getInstance().getString(
					R.string.Home_TipsWorker_run_1);
		ViewUtils.setViewText(this.owner.tipsView, tip);
		// 10000 ms is 10 s; reposting on every run keeps the tips cycle going.
		this.owner.handler.postDelayed(this.owner.tipsWorker, 10000L);
	}

}
