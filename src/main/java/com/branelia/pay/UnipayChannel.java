/*
 * pay hands the charge to a ChargeOrderTask on /charge/orderUnipay as pay type 1002, and
 * getPriceTiers exposes the tiers that callers pick amounts from.
 */
package com.branelia.pay;

import java.util.Arrays;
import java.util.List;

/**
 * Pay type 1002: a charge on the phone bill by SMS, ordered at the game server. Only a price tier
 * can be charged.
 */
public final class UnipayChannel implements PayChannel {
	/* in fen, rising */
	private static final List<Integer> PRICE_TIERS = Arrays.asList(200, 400, 600, 800, 1000,
			1500, 2000, 3000);

	private final int game;

	UnipayChannel(int game) {
		this.game = game;
	}

	/**
	 * A list from Arrays.asList is fixed-size, so callers cannot add or remove tiers, though set
	 * would still replace one.
	 */
	public static List<Integer> getPriceTiers() {
		return PRICE_TIERS;
	}

	@Override
	public final void pay(int userId, int amount, String orderId, PayCallback callback) {
		new ChargeOrderTask("/charge/orderUnipay", 1002, game, userId, amount, orderId, callback)
				.start2();
	}
}
