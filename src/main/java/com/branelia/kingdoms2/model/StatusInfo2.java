/*
 * Plain holder of a sequence number, an amount and a text, each with a getter and a setter.
 */
package com.branelia.kingdoms2.model;

public final class StatusInfo2 {
	
	private int sequence;
	private int amount;
	private String text;
	
	public final int getAmount() {
		return amount;
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	public final void setText(String text) {
		this.text = text;
		
	}

	public final int getSequence() {
		return sequence;
	}

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public final String getText() {
		return text;
	}

}
