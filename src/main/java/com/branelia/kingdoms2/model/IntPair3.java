/*
 * Mutable pair of two ints with plain getters and setters and no other behavior.
 */
package com.branelia.kingdoms2.model;

public final class IntPair3{

	private int first;
	private int second;
	
	public int getFirst() {
		return first;
	}
	
	public void setFirst(int first) {
		this.first = first;
	}
	
	public int getSecond() {
		return second;
	}
	
	public void setSecond(int second) {
		this.second = second;
	}
}
