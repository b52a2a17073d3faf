/*
 * Recharge prompt that shows a description and an extra line, with the extra's <param0> set to a
 * whole-unit amount. The payment channel decides the price, the button text and the click handler.
 * The two direct channels pay at once and show the smNotice view. The default path sends the
 * player to the recharge flow and hides that view.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.frame.CustomDialog;
import com.branelia.kingdoms2.helper.ViewUtils;

public final class RechargeAlertDialog extends CustomDialog {
	private String description;
	private String extra;
	private TextView descView;
	private TextView extView;
	private Button rechargeButton;
	/**
	 * The click listeners read this value. It stays 0 until bindDialog runs.
	 */
	int price;

	public RechargeAlertDialog(String desc, String ext) {
		super("友情提示", 0);
		this.setupCornerClose();
		this.description = desc;
		this.extra = ext;
		this.descView = (TextView) this.contentView.findViewById(R.id.desc);
		this.extView = (TextView) this.contentView.findViewById(R.id.ext);
		this.rechargeButton = (Button) this.contentView.findViewById(
				R.id.rechargeBtn);
	}

	@Override
	public final void bindDialog() {
		ViewUtils.setViewText(this.descView, this.description);
		if (GameContext.isUnipay()) {
			this.price = 400;
			// Amounts are shown divided by 100 with integer division, so 400 appears as 4.
			extra = extra.replace("<param0>", price / 100 + "");
			rechargeButton.setText(price / 100
					+ "元立刻开通VIP");
			this.rechargeButton
					.setOnClickListener(new VipRechargeListener(this));
			ViewUtils.showChild(this.contentView, R.id.smNotice);
		} else if (GameContext.isWap()) {
			this.price = 500;
			extra = extra.replace("<param0>", price / 100 + "");
			rechargeButton.setText(price / 100
					+ "元立刻开通VIP");
			this.rechargeButton
					.setOnClickListener(new GiftRechargeListener(this));
			ViewUtils.showChild(this.contentView, R.id.smNotice);
		} else {
			this.price = 400;
			if (GameState.session.getTotalRecharge() <= 0) {
				extra = extra.replace("<param0>", price / 100 + "");
				rechargeButton.setText("充值"
						+ price / 100 + "元开通VIP");
			} else {
				// The remaining amount is price minus total recharge, floored at 0 and then
				// truncated. A total of 150 leaves 250, shown as 2; a total of 500 leaves 0.
				int remain = price - GameState.session.getTotalRecharge();
				remain = remain < 0 ? 0 : remain;
				// replace overwrites extra, so a second bindDialog finds no <param0> left and
				// keeps the first amount.
				extra = extra.replace("<param0>", remain / 100 + "");
				rechargeButton.setText("再充值"
						+ remain / 100 + "元开通VIP");
			}
			this.rechargeButton
					.setOnClickListener(new ChargeRetryListener(this));
			ViewUtils.hideChild(this.contentView, R.id.smNotice);
		}
		ViewUtils.setViewText(this.extView, this.extra);
		super.bindDialog();
	}

	@Override
	protected final View createContent() {
		return this.context.inflate(R.layout.alert_recharge, this.dialogView);
	}
}
