/*
 * Click handler attached to each toggle icon's view; it asks its group to select that icon so the
 * group can deselect all the others.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final ToggleIcon item;
	 final ToggleGroup group;

	ToggleClickListener(ToggleGroup group, ToggleIcon item) {
    	super();
		this.group=group;
		this.item = item;
		return;
	}

    @Override
	public final void onClick(View view) {
		group.selectItem(this.item);
		return;
	}
}
