/*
 * Redraws the campaign rows once the reset dialog reports a change.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.background.Refreshable;

final class FightCallback implements Refreshable{
	final FightClickListener owner;
	FightCallback(FightClickListener owner){
		this.owner = owner;
	}
	@Override
	public void refresh() {
		owner.adapter.notifyDataSetChanged();
	}
}
