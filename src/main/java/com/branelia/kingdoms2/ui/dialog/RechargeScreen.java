/*
 * Recharge frame showing the player's total recharge, current VIP tier and progress to the next
 * tier. It has buttons to recharge the player's own or another player's account, plus an embedded
 * info page. The side buttons open the rewards panel and the VIP list. A player with no recharge
 * yet also gets the first recharge dialog. initViews builds all content from GameState and
 * CacheManager data.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.BaseFrame;
import com.branelia.kingdoms2.frame.SunkenButton;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ItemInfo3;
import com.branelia.kingdoms2.ui.ProgressBar;

public final class RechargeScreen extends BaseFrame implements View.OnClickListener {
	private View chargeMeView;
	private View chargeOtherView;

	@Override
	protected final View createLeftButton() {
		// Each click of a side button builds a new panel or dialog through its listener.
		SunkenButton button = new SunkenButton("奖励", new RewardTabListener(this));
		return button.getButtonView();
	}

	@Override
	protected final View createRightButton() {
		SunkenButton button = new SunkenButton("VIP", new VipTabListener(this));
		return button.getButtonView();
	}

	@Override
	protected final void initViews() {
		super.initFrame("充值元宝");
		this.setUpInfo(R.layout.recharge_top_info);
		this.setContentLayout(R.layout.recharge_btn_content);
		this.chargeMeView = this.rootView.findViewById(R.id.charge_me);
		this.chargeOtherView = this.rootView.findViewById(R.id.charge_other);
		this.chargeMeView.setOnClickListener(this);
		this.chargeOtherView.setOnClickListener(this);

		// total feeds the summary text, the progress bar and the first recharge check below.
		int total = GameState.session.getTotalRecharge();
		ViewUtils.setChildText(this.rootView, R.id.total,
				(Object) ("您总共充值元宝:" + total));

		ProgressBar pb = (ProgressBar) this.rootView
				.findViewById(R.id.progressBar);
		ItemInfo3 ii = GameState.getCityStats();
		StringBuilder sb = new StringBuilder("您现在是VIP")
				.append(ii.getType());
		// Below the top tier, the text gives the next tier's subtype minus total. With a total of
		// 300 and a next subtype of 500, it reads 200 more.
		if (ii.getType() < CacheManager.vipTable.getMaxLevel()) {
			ItemInfo3 next = CacheManager.vipTable.getVipById(ii.getType() + 1);
			sb.append(",再充值").append(next.getSubType() - total)
					.append("元宝可升级为VIP").append(next.getType());

			// The bar gets total and the next subtype, both measured from the current tier's
			// subtype. A current subtype of 100, a next of 500 and a total of 300 give set(200,
			// 400).
			pb.set(total - ii.getSubType(), next.getSubType() - ii.getSubType());
		} else {
			sb.append(",恭喜您已成为顶级VIP!");
			pb.set(100, 100);
		}

		ViewUtils.setChildHtml(this.rootView, R.id.upgrade, sb.toString());
		ViewUtils.setChildHtml(this.rootView, R.id.lvl,
				CsvReader.formatNumber(ii.getType()));

		ViewGroup vg = (ViewGroup) this
				.findView(R.id.body);
		// A new WebView is created on each initViews call and sized before it is added to the
		// body.
		WebView p = ViewUtils.createWebView(this.context.getActivity());
		// The fixed height of 360 is multiplied by GameContext.density.
		p.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (GameContext.density * 360)));
		// These clients keep links inside this WebView and toggle the loading view while pages
		// load.
		p.setWebViewClient(new RechargeWebViewClient(this));
		p.setWebChromeClient(new RechargeWebChromeClient(this));

		// info page depends on the player's VIP tier
		String url;
		// Tiers 0, 1 and 2 each have their own entry, but tier 2 only while the VIP state (the
		// session's tick count) is 0; every other case uses the last entry.
		if (GameState.getCityStats().getType() == 0)
			url = CacheManager.dictCache
					.getName(1001, 36);
		else if (1 == GameState.getCityStats().getType())
			url = CacheManager.dictCache
					.getName(1001, 37);
		else if (2 == GameState.getCityStats().getType()
				&& GameState.session.getTickCount() == 0)
			url = CacheManager.dictCache
					.getName(1001, 38);
		else
			url = CacheManager.dictCache
					.getName(1001, 39);
		// The sid query parameter carries GameContext.loginTime.
		p.loadUrl(url + "?sid=" + GameContext.loginTime);

		vg.addView(p);
		// A player who never paid is offered the first recharge gift over this screen.
		if (total <= 0)
			new FirstRechargeDialog().bindDialog();
	}

	@Override
	public final void onClick(View v) {
		// Own recharge uses a fresh session snapshot; the other button asks for an ID first.
		if (v == this.chargeMeView) {
			this.context.openRecharge(GameState.session.toSnapshot());
		} else if (v == this.chargeOtherView) {
			new OtherPlayerRechargeDialog().bindDialog();
		}
	}

}
