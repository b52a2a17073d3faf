/*
 * Click handler bound to one march. Each click creates an ItemDetailDialog and passes it the
 * stored MarchInfo through setMarch.
 */
package com.branelia.kingdoms2.ui.listeners;

import android.view.View;

import com.branelia.kingdoms2.model.MarchInfo;
import com.branelia.kingdoms2.ui.hero.ItemDetailDialog;

public final class ItemDetailClickListener implements View.OnClickListener {
	private MarchInfo target;
	
	public ItemDetailClickListener(MarchInfo target) {
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		new ItemDetailDialog().setMarch(target);
	}
}
