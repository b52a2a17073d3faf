/*
 * Shows a goods item's description and price and picks the buy button's listener once, in the
 * constructor, from the player's currency and the pay type.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.StatusInfo;

/**
 * Buys one goods item for amount, its price in currency (the one the shop grid shows): with
 * currency when there is enough, else by the pay type, an order or an SMS payment of the amount,
 * else the recharge screen.
 */
public final class GoodsDialog extends CustomDialog {
	StatusInfo goods;
	int amount;

	public GoodsDialog(StatusInfo goods) {
		super(goods.getName(), 0);
		this.goods = goods;
		// The price shown and checked is the goods' duration value.
		this.amount = goods.getDuration();
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, goods.getDescription()
				+ "<br/>价格：#rmb#" + amount);
		// Checked in order: for example, currency 50 against amount 80 on a wap build skips the
		// first two branches and uses BuyClickListener. The choice is not redone if currency
		// changes while the dialog is open.
		if (GameState.session.getCurrency() >= amount) {
			addButton(0, "购买", new ChargeOrderListener(this));
		} else if (GameContext.isUnipay()) {
			addButton(0, "购买", new InviteClickListener(this));
		} else if (GameContext.isWap()) {
			addButton(0, "购买", new BuyClickListener(this));
		} else {
			addButton(0, "去充值", new OpenRechargeListener(this));
		}
		addButton(2, "关闭", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom);
	}
}
