/*
 * Mutable holder for a value with min and max bounds and a byte kind; no setter checks the value
 * against the bounds, and each field is stored as given.
 */
package com.branelia.kingdoms2.model;

public final class Resource {
	private int value;
	private int max;
	private int min;
	private byte kind;

	public int getValue(){
		return this.value;
	}
	
	public void setKind(byte kind){
		this.kind=kind;
	}
	
	public void setValue(int value){
		this.value=value;
	}
	
	public byte getKind(){
		return kind;
	}
	
	public void setMin(int min){
		this.min=min;
	}
	
	public int getMin(){
		return min;
	}
	
	public void setMax(int max){
		this.max=max;
	}
	public int getMax(){
		return max;
	}
}
