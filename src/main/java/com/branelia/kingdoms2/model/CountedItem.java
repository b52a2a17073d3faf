/*
 * Mutable holder for an item's id, level, total and amount, whose equality depends on the id
 * alone.
 */
package com.branelia.kingdoms2.model;

public final class CountedItem{

	private int id;
	private int level;
	private int total;
	private int amount;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getTotal() {
		return total;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	@Override
	public boolean equals(Object o) {
		// Only id is compared, so two items with id 5 are equal even when their level, total or
		// amount differ.
		return this.id == ((CountedItem)o).id;
	}
}
