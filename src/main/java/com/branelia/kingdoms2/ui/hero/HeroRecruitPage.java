/*
 * Reads the first entry of hero refresh pools 1 and 2 for their one-draw and ten-draw prices, and
 * writes those prices on four buttons. A click takes the pool and the count from the button id and
 * checks the matching balance in the session. It then either starts RecruitGeneralInvoker with
 * that pool and count, or shows why it cannot.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.RecruitGeneralInvoker;
import com.branelia.kingdoms2.model.HeroRefresh;
import com.branelia.kingdoms2.ui.dialog.PlantAmountDialog;

import java.util.List;

/**
 * Draws heroes from the two pools: pool 1 is paid in exploit points and pool 2 in rmb, one or ten
 * draws at a time. The result opens in RecruitView.
 */
public final class HeroRecruitPage extends BaseFrame implements View.OnClickListener {
	private HeroRefresh exploitPool;
	private HeroRefresh rmbPool;

	@Override
	protected final void initViews() {
		initFrame("招募将领");
		setContentLayout(R.layout.hero_recruit);
		exploitPool = findPool(1);
		rmbPool = findPool(2);
		// A missing pool shows a cost of 0 on its buttons.
		bindButton(R.id.exploitOne, "#exploit#", exploitPool == null ? 0 : exploitPool.getSingleCost(), "抽一次");
		bindButton(R.id.exploitTen, "#exploit#", exploitPool == null ? 0 : exploitPool.getTenCost(), "抽十次");
		bindButton(R.id.rmbOne, "#rmb#", rmbPool == null ? 0 : rmbPool.getSingleCost(), "抽一次");
		bindButton(R.id.rmbTen, "#rmb#", rmbPool == null ? 0 : rmbPool.getTenCost(), "抽十次");
	}

	/**
	 * Only the first entry of a pool supplies its prices, as in RecruitView.
	 */
	private static HeroRefresh findPool(int pool) {
		List refreshes = CacheManager.heroRefreshTable.findList(pool);
		return refreshes.isEmpty() ? null : (HeroRefresh) refreshes.get(0);
	}

	private void bindButton(int id, String currency, int cost, String label) {
		View v = rootView.findViewById(id);
		// The text is the currency token, the cost and the label run together, so #exploit#, 200
		// and 抽一次 give #exploit#200抽一次.
		ViewUtils.setTextWithImages(v, currency + cost + label);
		v.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// Any id other than the two single-draw buttons counts as ten draws.
		int count = id == R.id.exploitOne || id == R.id.rmbOne ? 1 : 10;
		if (id == R.id.rmbOne || id == R.id.rmbTen) {
			// With a missing pool the amount is 0, so the balance check passes and the draw is
			// still requested.
			int amount = rmbPool == null ? 0 : count == 1 ? rmbPool.getSingleCost() : rmbPool.getTenCost();
			if (GameState.session.getCurrency() < amount)
				new PlantAmountDialog(amount).bindDialog();
			else
				new RecruitGeneralInvoker(2, count).start();
		} else {
			int amount = exploitPool == null ? 0 : count == 1 ? exploitPool.getSingleCost() : exploitPool.getTenCost();
			// Too little exploit only shows the stored error message 246, whereas too little rmb
			// opens PlantAmountDialog with the amount needed.
			if (GameState.session.getExploit() < amount)
				context.showToast(CacheManager.errCodeCache.getErrorMessage((short) 246));
			else
				new RecruitGeneralInvoker(1, count).start();
		}
	}
}
