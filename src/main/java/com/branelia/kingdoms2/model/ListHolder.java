/*
 * Mutable holder that pairs an id with a raw list. Both can be set but not read back.
 */
package com.branelia.kingdoms2.model;

import java.util.List;

public final class ListHolder{

	private int id;
	private List items;
	public void setId(int gid) {
		this.id = gid;
	}
	public void setItems(List items) {
		this.items = items;
	}
}
