/*
 * Shows an item level's description and price with buy and cancel buttons. confirmAction is the
 * package hook the buy listener can call, and getTargetId exposes the private target to the
 * package's task classes.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.model.BuildingLevel;

/**
 * Confirms buying one item level for a target; a currency shortfall offers the top-up instead.
 */
public final class BuyItemAlert extends CustomDialog {
	BuildingLevel level;
	private int targetId;

	public BuyItemAlert(BuildingLevel level, int targetId) {
		super("购买" + level.getName(), 0);
		this.level = level;
		this.targetId = targetId;
		ViewUtils.setChildTextWithImages(contentView, R.id.desc, level.getDescription()
				+ "<br/>价格：#rmb#" + level.getPrice());
		addButton(0, "购买", new ConfirmClickListener(this));
		addButton(1, "取消", closeListener);
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_common_custom);
	}

	/**
	 * A static accessor, since targetId is private and BuyItemTask lives in another class.
	 */
	static int getTargetId(BuyItemAlert alert) {
		return alert.targetId;
	}

	/**
	 * Currency is read again when the buy is confirmed, not when the dialog opens; an equal amount
	 * is enough to buy.
	 */
	static void confirmAction(BuyItemAlert alert) {
		if (GameState.session.getCurrency() < alert.level.getPrice()) {
			// The alert is cancelled before the top-up dialog opens, so only one of them is left
			// on screen.
			alert.cancel();
			new PlantAmountDialog(alert.level.getPrice()).bindDialog();
		} else {
			new BuyItemTask(alert).start();
		}
	}
}
