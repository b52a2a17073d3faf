/*
 * Holds one enhance price row. The single price and currency columns feed two getters, so a row
 * answers with its price in at most the one currency it names. When the currency matches neither
 * attribute type, both getters return 0.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.AttrType;

/**
 * Enhance price of a hero type at one level, paid in exploit or in currency as the currency column
 * says.
 */
public final class HeroEnhancePrice {
	private int level;
	private String name;
	private String description;
	private int price;
	/**
	 * The AttrType number that decides which of the two price getters returns price.
	 */
	private int currency;
	private int typeId;

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

	public final void setCurrency(int currency) {
		this.currency = currency;
	}

	public final int getTypeId() {
		return typeId;
	}

	public final void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public final String getName() {
		return name;
	}

	public final String getDescription() {
		return description;
	}

	/**
	 * The price when it is paid in exploit, else 0.
	 */
	public final int getExploitPrice() {
		// For example, with currency set to the exploit number and price 50, this returns 50 and
		// getRmbPrice returns 0.
		return currency == AttrType.ATTR_TYPE_EXPLOIT.getNumber() ? price : 0;
	}

	/**
	 * The price when it is paid in currency, else 0.
	 */
	public final int getRmbPrice() {
		return currency == AttrType.ATTR_TYPE_CURRENCY.getNumber() ? price : 0;
	}
}
