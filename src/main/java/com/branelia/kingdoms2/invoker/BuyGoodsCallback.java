/*
 * Refresh hook given to the reward view by BuyGoodsInvoker; it opens a reward dialog for that
 * invoker's goods unless the bundle is zero.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.background.Refreshable;
import com.branelia.kingdoms2.ui.dialog.RewardDialog;

final class BuyGoodsCallback implements Refreshable{
	BuyGoodsCallback(BuyGoodsInvoker inv) {
		this.buyInvoker = inv;
	}
	
	@Override
	public void refresh() {
		if (!buyInvoker.goods.isZero()) {
			new RewardDialog(buyInvoker.goods).bindDialog();
		}
	}
	
	final BuyGoodsInvoker buyInvoker;
}
