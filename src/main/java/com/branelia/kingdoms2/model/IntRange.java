/*
 * Mutable holder for four ints named start, end, step and count, each with a getter and setter;
 * nothing here checks that they agree with each other.
 */
package com.branelia.kingdoms2.model;

public final class IntRange {
	private int start;
	private int end;
	private int step;
	private int count;

	public final int getStart() {
		return start;
	}

	public final void setStart(int start) {
		this.start = start;
	}

	public final int getStep() {
		return step;
	}

	public final void setStep(int step) {
		this.step = step;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getEnd() {
		return end;
	}

	public final void setEnd(int end) {
		this.end = end;
	}
}
