/*
 * A mutable holder for an item's display text, cost, count and range, filled through setters.
 * Nothing checks the values, so min and max are stored as given and are not compared with count or
 * with each other.
 */
package com.branelia.kingdoms2.model;

public final class ItemInfo {

	private boolean enabled;
	private String title;
	private String subtitle;
	private int cost;
	private int count;
	private int min;
	private int max;
	private String text;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getText() {
		return text;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCost() {
		return cost;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public String getTitle() {
		return title;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
