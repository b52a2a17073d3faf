/*
 * Builds the first-recharge gift dialog and sets the charge button's label, click handler and
 * notice visibility according to the payment channel. Unipay and WAP builds get fixed-amount
 * payment listeners and show the smNotice view. Every other build shows how much more must be
 * recharged, measured against the VIP entry with id 1. Those builds also hide the notice and open
 * the general recharge view on click.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.ItemInfo3;

public final class FirstRechargeDialog extends CustomDialog {
	
	public FirstRechargeDialog() {
		super("首次充值大礼", 3);
		setupCornerClose();
		View click = contentView.findViewById(R.id.charge);
		if (GameContext.isUnipay()) {
			ViewUtils.setViewText(click, "充值4元立刻开通");
			click.setOnClickListener(new FirstRecharge400ClickListener(this));
			ViewUtils.showChild(contentView, R.id.smNotice);
		} else if (GameContext.isWap()) {
			ViewUtils.setViewText(click, "充值5元立刻开通");
			click.setOnClickListener(new FirstRecharge500ClickListener(this));
			ViewUtils.showChild(contentView, R.id.smNotice);
		} else {
			int total = GameState.session.getTotalRecharge();
			ItemInfo3 giftInfo = CacheManager.vipTable.getVipById(1);
			
			// If there is no VIP entry, left stays 0 and the generic label shows. Example: subType
			// 1000 and total 250 give left 750, and 750 / 100 truncates to 7, so the label asks
			// for 7 more.
			int left = 0;
			if (null != giftInfo) { left = giftInfo.getSubType() - total; }
			
			if (left > 0) {
				ViewUtils.setViewText(click, "再充值" + (left / 100) + "元立刻开通");
			} else {
				ViewUtils.setViewText(click, "去充值立刻开通");
			}
			click.setOnClickListener(new FirstRechargeTradeClickListener(this));
			ViewUtils.hideChild(contentView, R.id.smNotice);
		}
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_first_recharge_4);
	}
	
}
