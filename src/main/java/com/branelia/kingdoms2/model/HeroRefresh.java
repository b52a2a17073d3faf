/*
 * Holds one recruit pool's price row as plain fields. Nothing is computed or validated, so a zero
 * or negative cost is returned exactly as set, and fields never set stay 0 or null.
 */
package com.branelia.kingdoms2.model;

/**
 * Prices of one hero recruit pool, keyed by pool type.
 */
public final class HeroRefresh {
	private int fixNum;
	private String fixCoin;
	private int fixNum2;
	private int fixNum3;
	/**
	 * The price of a single draw. tenCost is stored separately and is never derived as ten times
	 * this value.
	 */
	private int singleCost;
	private int tenCost;

	public final int getFixNum() {
		return fixNum;
	}

	public final void setFixNum(int fixNum) {
		this.fixNum = fixNum;
	}

	public final void setFixCoin(String fixCoin) {
		this.fixCoin = fixCoin;
	}

	public final int getFixNum2() {
		return fixNum2;
	}

	public final void setFixNum2(int fixNum2) {
		this.fixNum2 = fixNum2;
	}

	public final void setFixNum3(int fixNum3) {
		this.fixNum3 = fixNum3;
	}

	public final int getSingleCost() {
		return singleCost;
	}

	public final void setSingleCost(int singleCost) {
		this.singleCost = singleCost;
	}

	public final int getTenCost() {
		return tenCost;
	}

	public final void setTenCost(int tenCost) {
		this.tenCost = tenCost;
	}
}
