/*
 * Holds one draft resource row as five ints named only by position, with getters and setters and
 * no checks. Because the names carry no meaning, whoever fills a row must map the columns by their
 * order.
 */
package com.branelia.kingdoms2.model;

/**
 * Draft resource row of five int columns; the first four make the keys.
 */
public final class ManorDraftResource {
	private int first;
	private int second;
	private int third;
	private int fourth;
	private int fifth;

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

	public final int getThird() {
		return third;
	}

	public final void setThird(int third) {
		this.third = third;
	}

	public final int getFourth() {
		return fourth;
	}

	public final void setFourth(int fourth) {
		this.fourth = fourth;
	}

	public final int getFifth() {
		return fifth;
	}

	public final void setFifth(int fifth) {
		this.fifth = fifth;
	}
}
