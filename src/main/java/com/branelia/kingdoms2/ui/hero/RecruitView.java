/*
 * Shows a recruit draw's result as one list page: heroes first, then records, under a header of
 * hero count against capacity, with balance rows and a draw-again button. setResultData or
 * updateResults store the draw's pool and count. initViews uses them to label the button, and
 * onClick uses them to check the balance before starting RecruitGeneralInvoker with the same pool
 * and count.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.PagedListPage;
import com.branelia.kingdoms2.frame.RaisedButtonView;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.RecruitGeneralInvoker;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.HeroRefresh;
import com.branelia.kingdoms2.model.IntPair3;
import com.branelia.kingdoms2.model.PagedList;
import com.branelia.kingdoms2.model.RecordEntry;
import com.branelia.kingdoms2.model.RefreshResult;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;
import com.branelia.kingdoms2.ui.adapter.RefreshResultAdapter;
import com.branelia.kingdoms2.ui.dialog.PlantAmountDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：将领招募结果
 * 
 */
public final class RecruitView extends PagedListPage implements View.OnClickListener {

	private List generals;
	private List heroes;

	private int poolType;

	private int drawCount;

	private RaisedButtonView header;

	/**
	 * Each IntPair3 pairs a fixed first value with the current exploit or currency balance, so the
	 * rows show the balances at call time.
	 */
	private static List buildDrawPrices() {
		List list = new ArrayList();

		IntPair3 exploitPrices = new IntPair3();
		exploitPrices.setFirst(6);
		exploitPrices.setSecond(GameState.session.getExploit());
		list.add(exploitPrices);

		IntPair3 rmbPrices = new IntPair3();
		rmbPrices.setFirst(2);
		rmbPrices.setSecond(GameState.session.getCurrency());
		list.add(rmbPrices);

		return list;
	}

	private HeroRefresh myHeroRefresh;

	@Override
	public void loadPage(PagedList pildata) {
		List list = new ArrayList();

		if (this.heroes != null) {
			for (Hero hero : (List<Hero>) this.heroes) {
				list.add(new RefreshResult(hero));
			}
		}

		if (this.generals != null) {
			for (RecordEntry good : (List<RecordEntry>) this.generals) {
				list.add(new RefreshResult(good));
			}
		}

		pildata.setItems(list);
		pildata.setTotalCount(list.size());
	}

	@Override
	public void onItemSelected(Object item) {

	}

	/**
	 * Sets a fresh result and shows the view before reloading the first page.
	 */
	public void setResultData(List generals, List heroes, int pool, int cnt) {
		this.generals = generals;
		this.heroes = heroes;
		this.poolType = pool;
		this.drawCount = cnt;
		show();
		reloadFirstPage();
	}

	/**
	 * Keeps cached pages and also rebinds the balance rows and the hero count, which change after
	 * a draw.
	 */
	public void updateResults(List generals, List heroes, int pool, int cnt) {
		this.generals = generals;
		this.heroes = heroes;
		this.poolType = pool;
		this.drawCount = cnt;
		ViewUtils.bindAttributeRows(rootView, buildDrawPrices(), false,
				GameState.session);
		if (null != header) {
			header.setName("将领:" + GameState.armies.getHeroes().size() + "/"
					+ GameState.session.getHeroCapacity());
		}
		reloadFirstPage();
	}

	@Override
	protected View createHeaderView() {
		header = new RaisedButtonView("");
		return header.getRootView();
	}

	@Override
	public void onShow() {
		ViewUtils.bindAttributeRows(rootView, buildDrawPrices(), false,
				GameState.session);
		if (null != header) {
			int heroCount = GameState.armies.getHeroes().size();
			header.setName("将领:" + heroCount + "/"
					+ GameState.session.getHeroCapacity());
		}
		super.onShow();
	}

	@Override
	protected void initViews() {
		super.initFrame("招募结果");
		// Only the first entry for the pool is used. An empty list leaves myHeroRefresh null,
		// which makes the label empty and drawCost return 0.
		List refreshes = CacheManager.heroRefreshTable.findList(poolType);
		if (!refreshes.isEmpty()) {
			myHeroRefresh = (HeroRefresh) refreshes.get(0);
		}

		StringBuilder btnName = new StringBuilder();

		if (myHeroRefresh != null) {
			if (poolType == 2) {
				btnName.append("#rmb#");
			} else
				btnName.append("#exploit#");

			// Counts other than 1 or 10 leave only the currency token. Example: pool 2, count 10
			// and getTenCost 280 give #rmb#280 followed by the ten-draw text.
			if (drawCount == 1) {
				btnName.append(myHeroRefresh.getSingleCost()).append("再抽一次");
			} else if (drawCount == 10) {
				btnName.append(myHeroRefresh.getTenCost()).append("再抽十次");
			}
		}
		setBelowButton(btnName.toString(), this);
		setUpInfo(R.layout.user_info_head_small);
		setBottomPadding();
	}

	@Override
	public void onClick(View v) {
		// Pool 2 is checked against currency and opens PlantAmountDialog with the full cost when
		// short. Other pools are checked against exploit and show the message for code 246.
		// Example: cost 280 with currency 200 opens the dialog, while 300 starts the draw.
		if (poolType == 2) {
			int amount = drawCost();

			if (GameState.session.getCurrency() < amount) {
				new PlantAmountDialog(amount).bindDialog();
			} else {
				new RecruitGeneralInvoker(poolType, drawCount).start();
			}

		} else {
			if (GameState.session.getExploit() < drawCost()) {
				context.showToast(CacheManager.errCodeCache.getErrorMessage((short) 246));
			} else {
				new RecruitGeneralInvoker(poolType, drawCount).start();
			}
		}
	}

	/**
	 * Returns 0 with no refresh entry or a count other than 1 or 10, so onClick's check then
	 * passes for any balance of 0 or more.
	 */
	private int drawCost() {
		int amount = 0;

		if (myHeroRefresh != null) {
			if (drawCount == 1) {
				amount = myHeroRefresh.getSingleCost();
			} else if (drawCount == 10) {
				amount = myHeroRefresh.getTenCost();
			}
		}
		return amount;
	}

	@Override
	protected ListAdapter createAdapter() {
		return new RefreshResultAdapter();
	}
}
