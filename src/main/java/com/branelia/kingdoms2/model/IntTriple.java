/*
 * Plain mutable holder of three int values, each 0 until set, with a getter and a setter for each.
 */
package com.branelia.kingdoms2.model;

public final class IntTriple {
	private int first;
	private int second;
	private int third;

	public final int getFirst() {
		return first;
	}

	public final void setFirst(int i) {
		first = i;
	}

	public final int getSecond() {
		return second;
	}

	public final void setSecond(int i) {
		second = i;
	}

	public final int getThird() {
		return third;
	}

	public final void setThird(int i) {
		third = i;
	}

}
