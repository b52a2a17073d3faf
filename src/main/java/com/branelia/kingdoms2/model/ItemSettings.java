/*
 * Mutable settings record for an item. Every field has a setter, but only id can be read back.
 */
package com.branelia.kingdoms2.model;

public final class ItemSettings{

	private int id;
	private String title;
	private String icon;
	private String tooltip;
	private String sound;
	private int tier;
	private int level;
	private int cost;
	private int count;
	private String effect;
	
	
	public int getId() {
		return id;
	}
	/**
	 * Setters store the value as given without range checks, so zero and negative values are kept.
	 */
	public void setId(int tid) {
		this.id = tid;
	}
	public void setTitle(String tname) {
		this.title = tname;
	}
	public void setIcon(String ticon) {
		this.icon = ticon;
	}
	public void setTier(int ttier) {
		this.tier = ttier;
	}
	public void setSound(String tsound) {
		this.sound = tsound;
	}
	public void setCost(int tcost) {
		this.cost = tcost;
	}
	public void setEffect(String teffect) {
		this.effect = teffect;
	}
	public void setCount(int tcount) {
		this.count = tcount;
	}
	public void setTooltip(String ttooltip) {
		this.tooltip = ttooltip;
	}
	public void setLevel(int tlevel) {
		this.level = tlevel;
	}
	
}
