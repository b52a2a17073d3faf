/*
 * Mutable width, height and depth holder whose setters store values unchecked; it has no behavior
 * of its own.
 */
package com.branelia.kingdoms2.model;

public final class Size3 {
	private int width;
	private int height;
	private int depth;

	public int getWidth(){
		return this.width;
	}
	
	public void setWidth(int width){
		this.width=width;
	}
	
	public int getHeight(){
		return this.height;
	}
	
	public void setHeight(int height){
		this.height=height;
	}
	
	public int getDepth(){
		return this.depth;
	}
	
	public void setDepth(int depth){
		this.depth=depth;
	}
}
