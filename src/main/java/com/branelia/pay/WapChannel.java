/*
 * Like UnipayChannel, pay orders through a ChargeOrderTask, here on /charge/orderWap as pay type
 * 1004; getPrice rounds an amount up to a listed price.
 */
package com.branelia.pay;

/**
 * Pay type 1004: a charge on the phone bill that the player confirms on the WAP page the game
 * server gives with the order. Only a listed price can be charged.
 */
public final class WapChannel implements PayChannel {
	/* in fen, rising */
	private static final int[] PRICES = { 100, 200, 500, 1000, 2000, 3000 };

	private final int game;

	WapChannel(int game) {
		this.game = game;
	}

	/**
	 * The lowest price that covers the amount, else the highest price.
	 */
	public static int getPrice(int amount) {
		// This relies on PRICES rising: 150 gives 200, 3000 gives 3000, 5000 falls through to
		// 3000, and 0 or less gives 100.
		for (int price : PRICES) {
			if (amount <= price) {
				return price;
			}
		}
		return PRICES[PRICES.length - 1];
	}

	@Override
	public final void pay(int userId, int amount, String orderId, PayCallback callback) {
		new ChargeOrderTask("/charge/orderWap", 1004, game, userId, amount, orderId, callback)
				.start2();
	}
}
