/*
 * Sets up the single charge button once, in the constructor, according to the pay channel
 * GameContext reports, with a corner close instead of bottom buttons.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

/**
 * Recharge offer in the shape of FirstRechargeDialog: the pay type picks the fixed amount, or
 * the recharge screen when there is none.
 */
public final class RechargeOptionsDialog extends CustomDialog {

	public RechargeOptionsDialog() {
		super("充值大礼", 3);
		setupCornerClose();
		View click = contentView.findViewById(R.id.charge);
		// Unipay is tested first, so if both checks held the Unipay listener would win; smNotice
		// is shown only for the two fixed-amount channels.
		if (GameContext.isUnipay()) {
			ViewUtils.setViewText(click, "充值6元立刻开通");
			click.setOnClickListener(new Send600ClickListener(this));
			ViewUtils.showChild(contentView, R.id.smNotice);
		} else if (GameContext.isWap()) {
			ViewUtils.setViewText(click, "充值5元立刻开通");
			click.setOnClickListener(new Send500ClickListener(this));
			ViewUtils.showChild(contentView, R.id.smNotice);
		} else {
			ViewUtils.setViewText(click, "去充值立刻开通");
			click.setOnClickListener(new TradeClickListener(this));
		}
	}

	@Override
	protected View createContent() {
		return context.inflate(R.layout.alert_first_recharge_4);
	}
}
