/*
 * A mutable holder for one status line, made of a short type, three text fields and an integer
 * amount. The fields are set independently and nothing checks them.
 */
package com.branelia.kingdoms2.model;

public final class StatusEntry {

	private short type;
	private String label;
	private String subtitle;
	private String detail;
	private int amount;

	public short getType() {
		return type;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setType(short type) {
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}

	public int getAmount() {
		return amount;
	}

}
