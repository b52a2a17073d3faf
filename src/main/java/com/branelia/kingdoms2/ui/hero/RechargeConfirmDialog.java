package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.ui.dialog.TouchCloseConfirmDialog;

/**
 * Last step of a card recharge: tells the player the card was handed in. Its button closes this
 * prompt and the confirm page.
 */
final class RechargeConfirmDialog {
	final RechargeConfirmPage page;

	RechargeConfirmDialog(RechargeConfirmPage page) {
		this.page = page;
	}

	public final void show() {
		TouchCloseConfirmDialog dialog = new TouchCloseConfirmDialog();
		dialog.showConfirm("充值卡已提交，" + page.rechargeCard.getCode()
				+ "元充值将在验证后到账", "充值确认", new ConfirmClickListener(this, dialog));
	}
}
