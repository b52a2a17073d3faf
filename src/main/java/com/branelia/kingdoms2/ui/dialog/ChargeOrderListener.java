/*
 * Closes the goods dialog, then starts a new BuyGoodsInvoker for the dialog's goods. Each click
 * creates and starts a fresh invoker.
 */
package com.branelia.kingdoms2.ui.dialog;

import android.view.View;

import com.branelia.kingdoms2.invoker.BuyGoodsInvoker;

final class ChargeOrderListener implements View.OnClickListener {
	final GoodsDialog dialog;

	ChargeOrderListener(GoodsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.close();
		new BuyGoodsInvoker(this.dialog.goods).start();
	}
}
