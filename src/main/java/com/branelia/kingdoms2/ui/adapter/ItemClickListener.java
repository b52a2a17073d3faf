/*
 * On a tap, opens DetailDialog's troop view for the stored ItemData, together with the GameState
 * notice found under that item's id.
 */
package com.branelia.kingdoms2.ui.adapter;

import android.view.View;

import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.model.ItemData;
import com.branelia.kingdoms2.ui.dialog.DetailDialog;

final class ItemClickListener implements View.OnClickListener {
	final ArmEnhanceAdapter owner;
	final  ItemData hero;
	ItemClickListener(ArmEnhanceAdapter owner, ItemData hero) {
		this.owner = owner;
		this.hero=hero;
	}

	@Override
	public void onClick(View v) { 
		new DetailDialog().showTroopWithList(hero,
				GameState.notices.getNotice(hero.getId()));
	}
}
