/*
 * A plain mutable holder for min, max, current and bonus values; nothing keeps current between min
 * and max.
 */
package com.branelia.kingdoms2.model;

public final class ProgressStats {

	private int min;
	private int max;
	private int current;
	private int bonus;

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getBonus() {
		return bonus;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

}
