/*
 * Runs the inherited BuyGoodsInvoker execute and onSuccess without a loading indicator and without
 * the failure dialog.
 */
package com.branelia.kingdoms2.invoker;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.StatusInfo;

public final class ProxyInvoker extends BuyGoodsInvoker {

	public ProxyInvoker(StatusInfo goods) {
		super(goods);
	}
	
	@Override
	protected final void onFailure(GameException e) {
	}
	
	@Override
	protected final void showLoading() {
	}
	
	@Override
	protected final void hideLoading() {
	}

}
