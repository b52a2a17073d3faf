/*
 * Mutable holder for one configuration entry's description, title, icon, index, enabled flag and
 * cost. Each field is read and written through its own getter and setter with no checks. Fields
 * keep Java defaults (null, 0 or false) until they are set.
 */
package com.branelia.kingdoms2.model;

public final class ConfigEntry {
	private String desc;
	private String title;
	private String icon;
	private int index;
	private boolean enabled;
	
	private int cost;

	public final String getIcon() {
		return icon;
	}
	
	public final void setIcon(String path) {
		this.icon = path;
	}
	
	public final void setEnabled(boolean flag) {
		this.enabled = flag;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final String getTitle() {
		return title;
	}
	
	public final void setTitle(String name) {
		this.title = name;
	}
	
	public final void setCost(int cost){
		this.cost = cost;
	}
	
	public final String getDesc() {
		return desc;
	}
	
	public final void setDesc(String desc) {
		this.desc = desc;
	}
	
	public final int getIndex() {
		return index;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	public final int getCost() {
		return cost;
	}
}
