/*
 * Plain holder of a link's url, numeric id and title, each filled through setters.
 */
package com.branelia.kingdoms2.model;

public final class LinkInfo {
	
	private String url;
	private int id;
	private String title;
	
	public final String getUrl() {
		return this.url;
	}
	
	public final void setId(int i) {
		id = i;
	}
	
	public final void setTitle(String s) {
		title = s;
	}
	
	public final int getId() {
		return this.id;
	}
	
	public final void setUrl(String u) {
		this.url = u;
	}
}
