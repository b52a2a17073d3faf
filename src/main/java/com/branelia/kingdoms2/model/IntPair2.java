/*
 * Mutable holder for two ints, first and second, each read and written only through its own getter
 * and setter.
 */
package com.branelia.kingdoms2.model;

public final class IntPair2 {
	private int first;
	private int second;

	public final int getFirst() {
		return first;
	}

	public final void setFirst(int first) {
		this.first = first;
	}

	public final int getSecond() {
		return second;
	}

	public final void setSecond(int second) {
		this.second = second;
	}
}
