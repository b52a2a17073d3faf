/*
 * Mutable holder of five int values (level, count, start, end and total), each read and set
 * through its own accessor, with no checks that link them and each 0 until set.
 */
package com.branelia.kingdoms2.model;

public final class TallyStats {
	private int level;
	private int count;
	private int start;
	private int end;
	private int total;

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int i) {
      level = i;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int i) {
      count = i;
	}

	public final int getStart() {
		return start;
	}

	public final void setStart(int i) {
      start = i;
	}

	public final int getEnd() {
		return end;
	}

	public final void setEnd(int i) {
      end = i;
	}

	public final int getTotal() {
		return total;
	}

	public final void setTotal(int i) {
      total = i;
	}
}
