/*
 * A plain mutable holder for three integers, each with its own getter and setter.
 */
package com.branelia.kingdoms2.model;

public final class TripleValues {

	private int first;
	private int second;
	private int third;

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getThird() {
		return third;
	}

	public void setThird(int third) {
		this.third = third;
	}

}
