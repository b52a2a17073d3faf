/*
 * Carries spoil lists and a count on a view tag for ItemClickListener; the count starts at -1
 * until it is set.
 */
package com.branelia.kingdoms2.ui.hero;

import com.branelia.kingdoms2.ui.e.BattleView;

import java.util.List;

public final class SpoilTag {

	public List itemList;
	public List heroList;
	public int count;

    final BattleView owner;
	
	public SpoilTag(BattleView owner){
		this.owner = owner;
		this.count = -1;
	}
}
