/*
 * Closes the goods dialog and submits an order through RechargeUtil with the session user id, the
 * dialog's amount, an empty string and the goods' type id.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.helper.RechargeUtil;

final class InviteClickListener implements View.OnClickListener {
	final GoodsDialog dialog;

	InviteClickListener(GoodsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.close();
		RechargeUtil.submitOrder(GameState.session.getUserId(), this.dialog.amount, "",
				this.dialog.goods.getTypeId());
	}
}
