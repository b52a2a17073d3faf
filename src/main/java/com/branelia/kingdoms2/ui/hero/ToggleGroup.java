/*
 * Keeps a list of toggle icons so that only the clicked one ends up selected, and adding an icon
 * hooks its click to selectItem.
 */
package com.branelia.kingdoms2.ui.hero;

import java.util.ArrayList;
import java.util.Iterator;

final class ToggleGroup {
	private ArrayList items;
    final TaskItemView owner;

	ToggleGroup(TaskItemView owner) {
		super();
		this.owner = owner;
		items = new ArrayList(1);
		return;
	}

	public final void addItem(ToggleIcon item) {
		item.getIcon().setOnClickListener(new ToggleClickListener(this, item));
		items.add(item);
		return;
	}

	public final void selectItem(ToggleIcon item) {
		Iterator iterator = this.items.iterator();
		while(iterator.hasNext()) {
			ToggleIcon item2 = (ToggleIcon) iterator.next();
			// ToggleIcon defines no equals of its own, so this is an identity check, and only the
			// matching entry triggers select and its owner callback.
			if(item2.equals(item)) {
				item2.select();
				continue;
			}
			item2.deselect();
		}
		return;
	}
}
