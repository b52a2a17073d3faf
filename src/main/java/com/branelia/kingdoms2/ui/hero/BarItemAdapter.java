/*
 * Binds each bar_item row from the owning tavern page's parallel arrays, using the row position as
 * the index for the icon, title, description and click listener.
 */
package com.branelia.kingdoms2.ui.hero;

import android.view.View;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.ui.adapter.ListAdapter;

final class BarItemAdapter extends ListAdapter {
	final TavernPage owner;

	BarItemAdapter(TavernPage owner) {
		this.owner = owner;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.bar_item;
	}

	@Override
	public final void bindView(View target, Object item, int position) {
		// Each of the four arrays must have an entry for every row position, and the item object
		// passed in is not read.
		ViewUtils.setChildBackground(target, R.id.img, owner.iconIds[position]);
		ViewUtils.setChildText(target, R.id.title, (Object) owner.titles[position]);
		ViewUtils.setChildText(target, R.id.desc, (Object) owner.descriptions[position]);
		target.setOnClickListener(owner.clickListeners[position]);
	}
}
