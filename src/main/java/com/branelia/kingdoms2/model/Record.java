/*
 * Mutable record of a title, price, description and quantity. Values are set and read as stored,
 * with no checks or derived values.
 */
package com.branelia.kingdoms2.model;

public final class Record{

	private String title;
	/** 价格*/
	private int price;
	private String description;
	private int quantity;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	
	public int getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getTitle() {
		return title;
	}
	public String getDescription(){
		return this.description;
	}

}
