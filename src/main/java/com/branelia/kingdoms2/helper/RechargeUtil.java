/*
 * Starts payments and holds, as pendingOrder, the one successful order still waiting to be
 * completed; a newer payment result replaces it.
 */
package com.branelia.kingdoms2.helper;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.LevelCache2;
import com.branelia.kingdoms2.model.ListChange;
import com.branelia.kingdoms2.model.NamedCount;
import com.branelia.kingdoms2.core.GameContext;

public final class RechargeUtil {

	public static NamedCount pendingOrder = null;

	public static void submitOrder(int type, int productId, String pName ,int amount) {
		GameContext.getInstance().showLoading("订单提交中...");
		
		GameContext.getInstance().getPayDispatcher()
				.pay(1002, type, productId, pName, new RechargeResultCallback(amount));
	}

	public static void checkPendingOrder(final ListChange change) {
		// The changed value must be a LevelCache2. Dispatch only happens when its currency is more
		// than 50 above the session's: 200 against 100 dispatches, but 140 against 100 does not.
		// pendingOrder is cleared only by RechargeCallback on success.
		if (change != null && change.getValue() != null
				&& ((LevelCache2) change.getValue()).getCurrency() - GameState.session.getCurrency() > 50
				&& pendingOrder != null && pendingOrder.getCount() > 0) {
			GameContext.getInstance().getPayDispatcher().dispatch(pendingOrder.getName(),
					new RechargeCallback(pendingOrder.getCount()));
		}
	}
}
