/*
 * Holds four int counters that start at 0 and are stored as given; the first three have getters,
 * the fourth only a setter.
 */
package com.branelia.kingdoms2.model;

public final class CounterInfo {
	private int first;
	private int second;
	private int third;
	private int fourth;

	public final int getSecond () {
		return second;
	}

	public final void setSecond (int second) {
		this.second = second;
	}

	public final int getFirst () {
		return first;
	}

	public final void setFirst (int first) {
		this.first = first;
	}

	public final int getThird () {
		return third;
	}

	public final void setThird (int third) {
		this.third = third;
	}

	public final void setFourth (int fourth) {
		this.fourth = fourth;
	}
}
